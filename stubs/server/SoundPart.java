// Stand-in for the game's update and login server: the sounds that a session plays.
package server;

import unnamed.ServerPacket;

/**
 * After the login, one after the other so that each can be told apart in the output: the effect
 * (twice, after a second), the music track (two seconds, at the third second), the Vorbis sound
 * (1.5 seconds, at the fifth), then the area placed three tiles east of the player (heard within
 * ten tiles, from the seventh second on). A new region clears the client's areas, so the area is
 * placed again after each.
 */
final class SoundPart implements Part {
    /** The area's packed tile once placed, else -1; the region's base it was placed in. */
    int areaTile = -1;
    int areaBase;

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
            areaTile = session.plane << 28 | session.x + 3 << 14 | session.y;
        }
        WorldPart world = session.part(WorldPart.class);
        int base = world.baseX << 16 | world.baseY;
        if (areaTile >= 0 && (session.ticks == 12 || base != areaBase)) {
            areaBase = base;
            session.send(ServerPacket.AREA_SOUND, new Out().i32(areaTile).u16(SoundContent.AREA).u8(10));
        }
    }
}
