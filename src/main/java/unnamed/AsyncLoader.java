/*
 * Runs one daemon worker thread that serves a FIFO queue of ModelBuilder requests: it opens
 * sockets, starts threads or opens URL streams. Callers add a request through enqueue or one of
 * its copies, which append at tail under this object's monitor and call notify. The worker loop in
 * run, processQueue or processQueueFor takes requests from head and waits while the queue is
 * empty. Each request gets its result in cache, and its counter is set to 1 on success or 2 on
 * failure, so callers poll the returned node. Stop sets stopped and joins the worker, and any
 * requests still queued are never handled.
 */
package unnamed;

import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;

public class AsyncLoader implements Runnable {
	/**
	 * Both ends of the singly linked request queue are null when it is empty, and they are changed
	 * only while this object's monitor is held.
	 */
	ModelBuilder head = null, tail = null;

	static final int PRIORITY_LIMIT = 13;
	static final int KIND_THREAD = 2;
	static final int KIND_SOCKET = 1;
	static final int DEFAULT_SIZE = 93;

	/**
	 * The worker checks this before each dequeue and returns once it is set, even if requests are
	 * still queued.
	 */
	boolean stopped = false;
	Thread worker;

	/**
	 * Pushes value onto the ScriptStack array chosen by the type id: 1 goes to the long stack, 3
	 * to the int stack and 2 to the object stack. Each branch first moves that stack's scaled size
	 * counter and then writes at slot size minus 1. Any other id throws IllegalStateException, and
	 * runtime failures such as a bad cast of value are rethrown after FriendManager wraps them.
	 */
	static void pushValue(ElementKind baseVarType, Object value, short disambiguator) {
		try {
			if (null == baseVarType) {
				// The disambiguator only decides whether the exception carries a message.
				if (disambiguator >= 10000)
					throw new IllegalStateException();
				else
					throw new IllegalStateException("pushValueOfType() failure - null baseVarType");
			}

			switch (123309273 * baseVarType.typeId) {
			case 1:
				ScriptStack.longStack[(ScriptStack.longStackSize += 1907375409) * 1364196305 - 1] = (Long) value;
				break;
			case 3:
				ScriptStack.intStack[(ScriptStack.intStackSize += 818837815) * -942895993 - 1] = (Integer) value;
				break;
			case 2:
				ScriptStack.objectStack[(ScriptStack.objectStackSize -= 1540699919) * 2113087505 - 1] = value;
				break;
			default:
				throw new IllegalStateException("pushValueOfType() failure - unsupported type");
			}
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "lr.cp(" + ')');
		}
	}

	/**
	 * Runs the same loop as run, without the outer exception wrapping.
	 */
	public final void processQueue() {
		for (;;) {
			ModelBuilder request;
			// Only the dequeue happens under the monitor. The slow connect or open work runs
			// outside it, so enqueuers are not blocked during that work.
			synchronized (this) {
				for (;;) {
					if (this.stopped)
						return;

					if (null != this.head) {
						request = this.head;
						this.head = this.head.next;

						// Clearing tail when the last node leaves keeps tail null exactly when
						// head is null. Without it, the next enqueue would link onto a node that
						// is already gone.
						if (null == this.head)
							this.tail = null;

						break;
					}

					try {
						// Releases the monitor until an enqueue calls notify or stop calls
						// notifyAll. An interrupt is ignored, and the loop checks stopped and head
						// again.
						this.wait();
					} catch (InterruptedException e) {
						;
					}
				}
			}

			try {
				int kind = -1728767435 * request.sequence;

				if (1 == kind) {
					request.cache = new Socket(InetAddress.getByName((String) request.lock), request.size);
				} else if (KIND_THREAD == kind) {
					Thread thread = new Thread((Runnable) request.lock);
					thread.setDaemon(true);
					thread.start();
					// For thread requests, size holds the priority, which is applied after start.
					// For socket requests, size is the port.
					thread.setPriority(request.size);
					request.cache = thread;
				} else if (kind == Constants2.CODE_FOUR) {
					request.cache = new DataInputStream(((URL) request.lock).openStream());
				}

				// Counter is also set to 1 for an unrecognised kind, in which case cache stays
				// unset.
				request.counter = 1;
			} catch (ThreadDeath death) {
				throw death;
			} catch (Throwable e) {
				request.counter = 2;
			}
		}
	}

	public final void stop() {
		synchronized (this) {
			this.stopped = true;
			// Wakes the worker if it is waiting, so it sees stopped and exits. Join then blocks
			// the caller until the worker has returned.
			this.notifyAll();
		}

		try {
			this.worker.join();
		} catch (InterruptedException e) {
			;
		}
	}

	public AsyncLoader() {
		String vendor = "Unknown";
		String version = "1.6";

		// If reading a property throws, the defaults stay in place. The values are published to
		// ByteBlock.label and ReverseComparator.label.
		try {
			vendor = System.getProperty("java.vendor");
			version = System.getProperty("java.version");
		} catch (Exception e) {
			;
		}

		ByteBlock.label = vendor;
		ReverseComparator.label = version;
		this.stopped = false;
		this.worker = new Thread(this);
		// The worker runs at top priority as a daemon, so it does not keep the JVM alive.
		this.worker.setPriority(10);
		this.worker.setDaemon(true);
		this.worker.start();
	}

	/**
	 * Builds a node, links it after tail (or makes it the whole queue), then wakes one waiting
	 * worker. The returned node is the handle for the result.
	 */
	final ModelBuilder addRequest(int kind, int size, int unknownByte, Object lock) {
		ModelBuilder request = new ModelBuilder();
		request.sequence = kind * 1242359837;
		request.size = size;
		request.lock = lock;
		synchronized (this) {
			if (this.tail != null) {
				this.tail.next = request;
				this.tail = request;
			} else {
				this.head = request;
				this.tail = request;
			}

			this.notify();
			return request;
		}
	}

	final ModelBuilder addRequestAlt(int kind, int size, int unknownByte, Object lock) {
		ModelBuilder request = new ModelBuilder();
		request.sequence = kind * 1242359837;
		request.size = size;
		request.lock = lock;
		synchronized (this) {
			if (this.tail != null) {
				this.tail.next = request;
				this.tail = request;
			} else {
				this.head = request;
				this.tail = request;
			}

			this.notify();
			return request;
		}
	}

	/**
	 * Queues a thread request in which size is used as the new thread's priority.
	 */
	public final ModelBuilder queueThread(Runnable worker, int size, int unknownByte) {
		try {
			return this.enqueue(KIND_THREAD, size, 0, worker, (byte) -37);
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "lr.ax(" + ')');
		}
	}

	final ModelBuilder addRequestSecondary(int kind, int size, int unknownByte, Object lock) {
		ModelBuilder request = new ModelBuilder();
		request.sequence = kind * 1242359837;
		request.size = size;
		request.lock = lock;
		synchronized (this) {
			if (this.tail != null) {
				this.tail.next = request;
				this.tail = request;
			} else {
				this.head = request;
				this.tail = request;
			}

			this.notify();
			return request;
		}
	}

	public final void stopAndJoin(int unknownByte) {
		try {
			synchronized (this) {
				this.stopped = true;
				this.notifyAll();
			}

			try {
				this.worker.join();
			} catch (InterruptedException e) {
				;
			}
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "lr.ae(" + ')');
		}
	}

	/**
	 * Does the same append as addRequest, but rethrows runtime failures after FriendManager wraps
	 * them.
	 */
	final ModelBuilder enqueue(int kind, int size, int unknownByte, Object lock, byte flag) {
		try {
			ModelBuilder request = new ModelBuilder();
			request.sequence = kind * 1242359837;
			request.size = size;
			request.lock = lock;
			synchronized (this) {
				if (this.tail != null) {
					if (flag == 32)
						throw new IllegalStateException();
					
					this.tail.next = request;
					this.tail = request;
				} else {
					this.head = request;
					this.tail = request;
				}

				this.notify();
				return request;
			}
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "lr.aa(" + ')');
		}
	}

	public final ModelBuilder requestThread(Runnable worker, int size) {
		return this.enqueue(KIND_THREAD, size, 0, worker, (byte) -79);
	}

	/** Whether the worker still takes requests. */
	public final boolean isActive(int guard) {
		synchronized (this) {
			return !this.stopped;
		}
	}

	/** Stops the worker and waits for it to exit. */
	public final void shutdown(byte guard) {
		this.stop();
	}

	/** The actor's slot in its view (BaseActor.index, read with its multiplier). */
	public static int getSlot(BaseActor actor) {
		return 395410053 * actor.index;
	}

	/**
	 * The host is resolved by the worker, and size is used as the socket port.
	 */
	public final ModelBuilder requestSocket(String host, int size) {
		return this.enqueue(KIND_SOCKET, size, 0, host, (byte) -3);
	}

	public final ModelBuilder requestSocketAlt(String host, int size) {
		return this.enqueue(KIND_SOCKET, size, 0, host, (byte) -2);
	}

	public final ModelBuilder requestSocketFlagged(String host, int size, byte flag) {
		try {
			return this.enqueue(KIND_SOCKET, size, 0, host, (byte) 3);
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "lr.as(" + ')');
		}
	}

	/**
	 * Static form of addRequest that works on the given loader's queue and monitor.
	 */
	public static ModelBuilder addRequestStatic(AsyncLoader loader, int kind, int size, int unknownByte, Object lock) {
		if (loader == null)
			loader.run();

		ModelBuilder request = new ModelBuilder();
		request.sequence = kind * 1242359837;
		request.size = size;
		request.lock = lock;
		synchronized (loader) {
			if (loader.tail != null) {
				loader.tail.next = request;
				loader.tail = request;
			} else {
				loader.head = request;
				loader.tail = request;
			}

			loader.notify();
			return request;
		}
	}

	/**
	 * Static form of the worker loop, driven by the given loader's queue, stopped flag and
	 * monitor.
	 */
	public static void processQueueFor(AsyncLoader loader) {
		if (loader == null)
			loader.run();

		for (;;) {
			ModelBuilder request;
			synchronized (loader) {
				for (;;) {
					if (loader.stopped)
						return;

					if (null != loader.head) {
						request = loader.head;
						loader.head = loader.head.next;

						if (null == loader.head)
							loader.tail = null;

						break;
					}

					try {
						loader.wait();
					} catch (InterruptedException e) {
						;
					}
				}
			}

			try {
				int kind = -1728767435 * request.sequence;

				if (1 == kind) {
					request.cache = new Socket(InetAddress.getByName((String) request.lock), request.size);
				} else if (KIND_THREAD == kind) {
					Thread thread = new Thread((Runnable) request.lock);
					thread.setDaemon(true);
					thread.start();
					thread.setPriority(request.size);
					request.cache = thread;
				} else if (kind == Constants2.CODE_FOUR) {
					request.cache = new DataInputStream(((URL) request.lock).openStream());
				}

				request.counter = 1;
			} catch (ThreadDeath death) {
				throw death;
			} catch (Throwable e) {
				request.counter = 2;
			}
		}
	}

	public final ModelBuilder requestSocketDefault(String host, int size) {
		return this.enqueue(KIND_SOCKET, size, 0, host, (byte) -3);
	}

	public final ModelBuilder requestSocketLater(String host, int size) {
		return this.enqueue(KIND_SOCKET, size, 0, host, (byte) 28);
	}

	@Override
	public final void run() {
		try {
			while (true) {
				ModelBuilder request;
				synchronized (this) {
					while (true) {
						if (this.stopped)
							return;

						if (null != this.head) {
							request = this.head;
							this.head = this.head.next;

							if (null == this.head)
								this.tail = null;

							break;
						}

						try {
							this.wait();
						} catch (InterruptedException e) {
							;
						}
					}
				}

				try {
					int kind = -1728767435 * request.sequence;

					// Kind 1 opens a socket, 2 starts a thread, 4 opens a URL stream
					if (1 == kind) {
						request.cache = new Socket(InetAddress.getByName((String) request.lock), request.size);
					} else if (KIND_THREAD == kind) {
						Thread thread = new Thread((Runnable) request.lock);
						thread.setDaemon(true);
						thread.start();
						thread.setPriority(request.size);
						request.cache = thread;
					} else if (kind == Constants2.CODE_FOUR) {
						request.cache = new DataInputStream(((URL) request.lock).openStream());
					}

					request.counter = 1;
				} catch (ThreadDeath death) {
					throw death;
				} catch (Throwable e) {
					request.counter = 2;
				}
			}
		} catch (RuntimeException e) {
			throw FriendManager.wrapException(e, "lr.run(" + ')');
		}
	}

	/**
	 * Reports the result of the client's isActive check, called with 0.
	 */
	public static boolean isEnabled(WidgetDragState client) {
		return client.isActive(0);
	}
}
