package unnamed;

public class PacketEntry {

   final int opcode;
   static final int BUFFER_SIZE = 512;
   final int length;
   final int size;
   final PlayerDefinitionPool outer;
   static boolean enabled;
   final int flags;


   // Values are stored multiplied by encoding constants.
   PacketEntry(PlayerDefinitionPool pool, int size, int flags, int length, int opcode) {
      this.outer = pool;
      this.size = -1304009285 * size;
      this.flags = flags * -228924269;
      this.length = length * 1269543181;
      this.opcode = opcode * 1752291737;
   }

   public static int getRemaining(KeyframeCurve curve) {
      // Dereferences a null curve on purpose so that it fails right here.
      if(curve == null) {
         curve.getSampleEndRaw();
      }

      // Remaining count is the sample limit minus the sample start.
      return curve.getSampleLimit(-607223603) - curve.getSampleStart(1587478375);
   }

   /**
    * The node is fully filled before it is queued, so nothing taking it from RequestQueue sees it
    * half-built. The worker is woken after the queue lock is released.
    */
   static void queuePacket(int handle, CacheIndex index, ResourceGroup resource, int extra) {
      try {
         DiskJob node = new DiskJob();
	      node.status = -181744811;
	      node.index = handle;
	      node.archive = index;
	      node.group = resource;
         synchronized(RequestQueue.pending) {
            RequestQueue.pending.add(node);
         }

         RequestQueue.notifyWorker((byte)96);
      } catch (RuntimeException e) {
         throw FriendManager.wrapException(e, "op.ae(" + ')');
      }
   }
}
