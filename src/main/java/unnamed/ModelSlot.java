/*
 * One ModelRenderer layer: setLayer copies into staging and sets ready and pending, and primary
 * and secondary are separate buffers.
 */
package unnamed;

class ModelSlot {
    public Mat4 staging = new Mat4();
    public Mat4 primary;
    public Mat4 secondary;
    public boolean ready;
    public boolean pending;

    public ModelSlot() {
        this.primary = new Mat4();
        this.secondary = new Mat4();
    }
}
