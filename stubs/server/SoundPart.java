// Stand-in for the game's update and login server: the sounds that a session plays.
package server;

import unnamed.ServerPacket;

/**
 * After the login, one after the other so that each can be told apart in the output: the effect
 * (twice, after a second), the music track (two seconds, at the third second), the Vorbis sound
 * (1.5 seconds, at the fifth), then the area placed three tiles east of the player (heard within
 * ten tiles, from the seventh second on).
 */
final class SoundPart implements Part {
    @Override
    public void login(GameSession session) {
        session.send(ServerPacket.SOUND_EFFECT, new Out().u16(SoundContent.EFFECT).u8(1).u16(50));
    }

    @Override
    public void tick(GameSession session) {
        if (session.ticks == 5) {
            session.send(ServerPacket.MUSIC, new Out().u16(SoundContent.TRACK).u16(0).u16(0).u16(0).u16(0));
        } else if (session.ticks == 9) {
            session.send(ServerPacket.SOUND_EFFECT, new Out().u16(SoundContent.VORBIS).u8(0).u16(0));
        } else if (session.ticks == 12) {
            int tile = session.plane << 28 | session.x + 3 << 14 | session.y;
            session.send(ServerPacket.AREA_SOUND, new Out().i32(tile).u16(SoundContent.AREA).u8(10));
        }
    }
}
