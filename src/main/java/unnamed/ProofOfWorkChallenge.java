package unnamed;

/**
 * The proof-of-work challenge as the server sends it: u8 difficulty (leading zero bits wanted),
 * then the challenge text as a 0-terminated string.
 */
public class ProofOfWorkChallenge {
    final int difficulty;
    final String challenge;

    public ProofOfWorkChallenge(Buffer input) {
        this.difficulty = input.readUnsignedByte((byte) 0);
        this.challenge = input.readString((byte) 6);
    }

    public int firstArg() {
        return this.difficulty;
    }

    public String secondArg() {
        return this.challenge;
    }
}
