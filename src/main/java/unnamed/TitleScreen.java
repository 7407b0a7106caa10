package unnamed;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * The title screen: its background, split into a left and a right half that are drawn side by
 * side, and the page of the login box it shows: the name and password fields (the field with the
 * focus is LoginPrompt.inputIndex), or on page 7 the date of birth; above them the three message
 * lines (Settings.primaryValue ...).
 */
public class TitleScreen {
    /** Name of the background image in the title archive. */
    static final String BACKGROUND = "title.jpg";
    /** Width of the left half; the right half starts there. */
    static final int LEFT_WIDTH = 382;

    /** Left and right halves of the background; null until loaded. */
    static Sprite leftImage;
    static Sprite rightImage;

    /**
     * Shows the title screen on the given page (mode) of the login box. The background is loaded
     * from the title archive the first time; reset also puts the images back at the centre of the
     * canvas.
     */
    static void show(FileStore archive, FileStore sprites, FileStore fonts, boolean reset, int mode, short guard) {
        if (leftImage == null && archive != null) {
            loadBackground(archive);
        }
        if (reset) {
            int width = FocusTarget.canvas == null ? client.FIXED_WIDTH : FocusTarget.canvas.getWidth();
            Settings.xOffset = Math.max(0, (width - client.FIXED_WIDTH) / 2) * -324459739;
        }
        Settings.state = mode * -1493092753;
    }

    /** Decodes the background image and cuts it into its two halves. */
    static void loadBackground(FileStore archive) {
        int group = archive.getGroupId(BACKGROUND, (byte) 0);
        byte[] data = group < 0 ? null : archive.getFile(group, 0, 0);
        if (data == null) {
            return;
        }
        BufferedImage image;
        try {
            image = ImageIO.read(new ByteArrayInputStream(data));
        } catch (IOException e) {
            client.logger.warn("Title image: {}", e.toString());
            return;
        }
        if (image == null) {
            return;
        }
        int width = image.getWidth();
        int height = image.getHeight();
        int left = Math.min(LEFT_WIDTH, width);
        leftImage = cut(image, 0, left, height);
        rightImage = cut(image, left, width - left, height);
    }

    /** The login box's page that asks for the date of birth. */
    static final int DATE_OF_BIRTH_PAGE = 7;
    /** Longest password that the box takes. */
    static final int MAX_PASSWORD = 20;

    /** The login box's keys, each cycle on the title screen: typing, Tab, backspace and Enter. */
    static void handleKeys(KeyBuffer keys) {
        boolean dateOfBirth = Settings.state * -505223025 == DATE_OF_BIRTH_PAGE;
        while (keys.nextEvent(0)) {
            int code = keys.lastKey * -1564694469;
            char typed = keys.lastChar;
            if (client.gameState * 424879599 != 10) {
                continue;
            }
            if (code == 84) {
                if (!dateOfBirth) {
                    GameLogin.start();
                } else if (ResourceLoader.checkDateOfBirth(720142677)) {
                    GameState.setState(50, 216976175);
                }
            } else if (code == 80) {
                LoginPrompt.inputIndex = 1 - LoginPrompt.inputIndex;
            } else if (dateOfBirth) {
                ConfigParser.dateInput = edit(ConfigParser.dateInput, code, typed, 10);
            } else if (LoginPrompt.inputIndex == 0) {
                Settings.username = edit(Settings.username, code, typed, LoginConfig.MAX_NAME_LENGTH);
            } else {
                Settings.password = edit(Settings.password, code, typed, MAX_PASSWORD);
            }
        }
    }

    /** A field's text after a key: backspace drops the last character, a typed one is added. */
    static String edit(String text, int code, char typed, int limit) {
        if (code == 85) {
            return text.isEmpty() ? text : text.substring(0, text.length() - 1);
        }
        if (code == -1 && text.length() < limit) {
            return text + typed;
        }
        return text;
    }

    /** Draws the login box over the background, centred on the seam of its halves. */
    static void drawLoginBox(Font font) {
        int centre = Settings.xOffset * 1176649901 + LEFT_WIDTH;
        int top = 190;
        Drawing2D.fillRect(centre - 180, top, 360, 150, 0x101018);
        Drawing2D.drawRect(centre - 180, top, 360, 150, 0x8c8c8c);
        font.drawCentered(Settings.primaryValue, centre, top + 22, 0xffff00, 0);
        font.drawCentered(Settings.secondaryValue, centre, top + 38, 0xffff00, 0);
        font.drawCentered(Settings.tertiaryValue, centre, top + 54, 0xffff00, 0);
        String cursor = (client.cycle * -697530639) % 40 < 20 ? "|" : "";
        if (Settings.state * -505223025 == DATE_OF_BIRTH_PAGE) {
            font.drawLeft("Date of birth: " + ConfigParser.dateInput + cursor, centre - 150, top + 90, 0xffffff, 0, null);
            font.drawCentered("DD/MM/YYYY, then Enter", centre, top + 130, 0xc0c0c0, 0);
            return;
        }
        String stars = Settings.password.replaceAll(".", "*");
        font.drawLeft("Login: " + Settings.username + (LoginPrompt.inputIndex == 0 ? cursor : ""), centre - 150, top + 85, 0xffffff, 0, null);
        font.drawLeft("Password: " + stars + (LoginPrompt.inputIndex == 1 ? cursor : ""), centre - 150, top + 103, 0xffffff, 0, null);
        font.drawCentered("Tab: next field, Enter: log in", centre, top + 135, 0xc0c0c0, 0);
    }

    static Sprite cut(BufferedImage image, int x, int width, int height) {
        int[] pixels = new int[Math.max(1, width) * height];
        if (width > 0) {
            image.getRGB(x, 0, width, height, pixels, 0, width);
        }
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] &= 0xffffff;
        }
        return new Sprite(pixels, Math.max(1, width), height);
    }
}
