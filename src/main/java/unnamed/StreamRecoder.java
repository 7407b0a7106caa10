package unnamed;

public class StreamRecoder implements Encoder {

	public static void recodeStaticAlt(StreamRecoder recoder, Buffer input, Buffer output) {
		if (recoder == null) {
			recoder.encode(input);
		}

		ProofOfWorkChallenge reader = new ProofOfWorkChallenge(input);
		ProofOfWork checker = new ProofOfWork(reader);

		long value;

		// counts up from zero until the checker accepts the value
		for (value = 0L; !checker.verify(reader.firstArg(), reader.secondArg(), value); ++value) {
			;
		}

		output.writeLong(value);
	}

	/**
	 * Writes to the output the first value the checker built from the input
	 * accepts
	 */
	public static void recodeStatic(StreamRecoder recoder, Buffer input, Buffer output) {
		if (recoder == null) {
			recoder.decode(input);
		}

		ProofOfWorkChallenge reader = new ProofOfWorkChallenge(input);
		ProofOfWork checker = new ProofOfWork(reader);

		long value;

		for (value = 0L; !checker.verify(reader.firstArg(), reader.secondArg(), value); ++value) {
			;
		}

		output.writeLong(value);
	}

	/**
	 * Closes the given writer once its drain thread has written out what it holds
	 */
	public static void flushStatic(AsyncBufferedWriter stream) {
		if (stream == null) {
			stream.halt();
		}

		stream.shutdown(-1603942350);
	}

	/**
	 * Runs the task's track read with its owner, buffer and version, and
	 * returns null
	 */
	public static Object invokeSync(ModelLoadTask task) {
		AnimMaya.readTracksStatic(task.owner, task.packet,
				task.version, 1589715186);
		return null;
	}

	/**
	 * Returns a new 100-byte buffer filled by recodeInto
	 */
	@Override
	public Buffer decode(Buffer buf) {
		// A fresh 100-byte buffer per call, so the returned output is never shared between calls.
		Buffer output = new Buffer(100);
		this.recodeInto(buf, output);
		return output;
	}

	/**
	 * Writes to the output the first value the checker built from the input
	 * accepts
	 */
	void recodeInto(Buffer input, Buffer output) {
		ProofOfWorkChallenge reader = new ProofOfWorkChallenge(input);
		ProofOfWork checker = new ProofOfWork(reader);

		long value;

		// Tries 0, 1, 2 and so on; the time taken grows with the accepted value, and the loop only
		// ends once the checker accepts one.
		for (value = 0L; !checker.verify(reader.firstArg(), reader.secondArg(), value); ++value) {
			;
		}

		// Writes only the accepted value, as a long, into the output.
		output.writeLong(value);
	}

	/**
	 * Returns a new 100-byte buffer filled by recodeInto
	 */
	@Override
	public Buffer encode(Buffer buf) {
		// Produces the same output as decode and process for the same input.
		Buffer output = new Buffer(100);
		this.recodeInto(buf, output);
		return output;
	}

	/**
	 * Writes to the output the first value the checker built from the input
	 * accepts
	 */
	void recodeAlt(Buffer input, Buffer output) {
		ProofOfWorkChallenge reader = new ProofOfWorkChallenge(input);
		ProofOfWork checker = new ProofOfWork(reader);

		long value;
		for (value = 0L; !checker.verify(reader.firstArg(), reader.secondArg(), value); ++value) {
			;
		}

		output.writeLong(value);
	}

	/**
	 * Returns a new 100-byte buffer filled by recodeInto
	 */
	@Override
	public Buffer process(Buffer buf) {
		// This is the step DeferredCall runs in call and the other methods there.
		Buffer output = new Buffer(100);
		this.recodeInto(buf, output);
		return output;
	}
}
