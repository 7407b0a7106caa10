// Stand-in for the game's update and login server: the login, served on the update server's port.
package server;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The login exchange. The client opens the update server's port and sends {@link #SERVICE} as its
 * first byte (the update protocol starts with 0 to 4). Then:
 * <ol>
 * <li>server: u8 0, u16 length, the proof-of-work challenge (u8 difficulty, 0-terminated challenge
 * text): a nonce whose SHA-256 of challenge + nonce in lower-case hex starts with difficulty zero
 * bits;</li>
 * <li>client: u8 type (16 a login, 18 a reconnect), u16 length, then i64 nonce; u16 length and the
 * RSA block (raised to the server's public exponent), which holds u8 1, four i32 session keys, the
 * password (0-terminated) and i32 date of birth (days as the client counts them, 0 when none
 * given); then the name (0-terminated) and 24 key bytes, whose whole 8-byte blocks are XTEA
 * encrypted with the session keys;</li>
 * <li>server: u8 code: {@link #ACCEPTED}, then u8 rights, u16 the player's index, u16 x, u16 y,
 * u8 plane of its tile, and the game packets follow (opcodes keyed by the session keys plus 50
 * each; the client's keyed by the keys); {@link #REFUSED} for an empty name or a password other
 * than the setting's; {@link #DATE_OF_BIRTH} when a name's first login gives no date.</li>
 * </ol>
 * Settings: {@code server.password} the password of every name (default {@code password}).
 */
final class LoginService {
    static final int SERVICE = 14;
    static final int ACCEPTED = 2;
    static final int REFUSED = 3;
    static final int DATE_OF_BIRTH = 50;
    /** Zero bits the proof of work asks for. */
    static final int DIFFICULTY = 8;
    /** The start tile. */
    static final int START_X = 3200;
    static final int START_Y = 3200;

    /** The stand-in's key pair: the client's setting client.rsa.modulus defaults to the modulus. */
    static final BigInteger MODULUS = new BigInteger("ac5efb7e535d335cf80a88516b6996bc465e3ebd4cb4f82f195389005956e8de81902fdc67d7c324a3d8282f68ddc6bdd6bce35dbbdc207839ecea390190608ae73afbe3175c26cb9c430374fb539770e9cf9b67a6c63d43e365849a8e82bc7c9ac7eaab2975c4aaab20a0b51e7f5cd348568845e4f9d4f8daf4e0e641450203", 16);
    static final BigInteger PRIVATE_EXPONENT = new BigInteger("35b05c0b4bf202b69977c65ffde1e4967e208ad0319d48947b01fef141e28524111d151b44a8fada65c2453a0722d4ed7a7e591f700d2f7be326fd0986882ed9722dd18c3f41e67bfa9f88d5b96d5652cde7a96b18cd72ae2c30cd06bd23d2ab978d88db513c8fd25c2bd899ae1d9516a3fc83f35a0500e090eb0552d59094e9", 16);

    /** Names that have given their date of birth. */
    static final Set<String> BORN = ConcurrentHashMap.newKeySet();

    private static final SecureRandom RANDOM = new SecureRandom();

    private LoginService() {
    }

    /** Runs one login on a socket whose first byte was SERVICE; an accepted one plays its session. */
    static void serve(Socket socket, DataInputStream in, OutputStream out) throws IOException {
        String challenge = Long.toHexString(RANDOM.nextLong());
        byte[] text = challenge.getBytes(StandardCharsets.ISO_8859_1);
        out.write(new Out().u8(0).u16(text.length + 2).u8(DIFFICULTY).bytes(text).u8(0).toArray());
        out.flush();
        int type = in.readUnsignedByte();
        byte[] block = new byte[in.readUnsignedShort()];
        in.readFully(block);
        In login = new In(block);
        long nonce = login.i64();
        if (type != 16 && type != 18 || !solved(challenge, nonce)) {
            System.out.println("login: bad proof of work");
            return;
        }
        In secret = new In(new BigInteger(login.bytes(login.u16())).modPow(PRIVATE_EXPONENT, MODULUS).toByteArray());
        if (secret.u8() != 1) {
            System.out.println("login: bad RSA block");
            return;
        }
        int[] keys = {secret.i32(), secret.i32(), secret.i32(), secret.i32()};
        String password = secret.str();
        int birthDate = secret.i32();
        byte[] rest = login.bytes(login.remaining());
        decipher(rest, keys);
        In named = new In(rest);
        String name = named.str().trim();
        int code = ACCEPTED;
        if (name.isEmpty() || !password.equals(System.getProperty("server.password", "password"))) {
            code = REFUSED;
        } else if (birthDate != 0) {
            BORN.add(name.toLowerCase());
        } else if (!BORN.contains(name.toLowerCase())) {
            code = DATE_OF_BIRTH;
        }
        System.out.println("login: " + name + " -> " + code);
        if (code != ACCEPTED) {
            out.write(code);
            out.flush();
            return;
        }
        int index = 1 + RANDOM.nextInt(2000);
        out.write(new Out().u8(ACCEPTED).u8(0).u16(index).u16(START_X).u16(START_Y).u8(0).toArray());
        out.flush();
        new GameSession(socket, in, out, name, keys, index, START_X, START_Y).run();
    }

    static boolean solved(String challenge, long nonce) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest((challenge + Long.toHexString(nonce)).getBytes(StandardCharsets.UTF_8));
            int zeros = 0;
            for (byte b : hash) {
                int bits = Integer.numberOfLeadingZeros(b & 0xff) - 24;
                zeros += bits;
                if (bits != 8) {
                    break;
                }
            }
            return zeros >= DIFFICULTY;
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** XTEA-deciphers the whole 8-byte blocks of data in place. */
    static void decipher(byte[] data, int[] keys) {
        for (int at = 0; at + 8 <= data.length; at += 8) {
            In block = new In(java.util.Arrays.copyOfRange(data, at, at + 8));
            int v0 = block.i32();
            int v1 = block.i32();
            int sum = 0x9E3779B9 * 32;
            for (int round = 0; round < 32; round++) {
                v1 -= (v0 << 4 ^ v0 >>> 5) + v0 ^ sum + keys[sum >>> 11 & 3];
                sum -= 0x9E3779B9;
                v0 -= (v1 << 4 ^ v1 >>> 5) + v1 ^ sum + keys[sum & 3];
            }
            System.arraycopy(new Out().i32(v0).i32(v1).toArray(), 0, data, at, 8);
        }
    }
}
