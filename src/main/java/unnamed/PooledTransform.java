/*
 * Holds a position, rotation and scale for each instance and keeps a shared stack of spare
 * instances for reuse. obtain, borrow and obtainPooled pop an instance and reset it through
 * clearTransform, or build a new one when the stack is empty. release, returnToPool,
 * recycleWithFlag, recycle and recycleInstance push one back when the capacity check passes. Every
 * pool method reads and writes the pool array and the scaled poolSize counter only inside
 * synchronized(pool). The remaining methods are near-duplicate descriptions, comparisons and
 * hashes built from the same three components.
 */
package unnamed;

// Pooled transform. It holds a position, a rotation and a scale.
public class PooledTransform {

    // =================================================================
    // 常量和类变量声明
    // =================================================================
    // 对象池数组
    static final PooledTransform[] pool;
    // 池长度因子（以编码形式保存）
    static final int poolLengthFactor;
    // 池中当前对象数（以编码形式保存）
    static int poolSize = 0;
    static final int MAX_POOL_SIZE = 8192;

    // =================================================================
    // 实例字段声明
    // =================================================================
    // 位置
    public Quaternion position = new Quaternion();


    // 旋转向量
    public Vector3 rotation = new Vector3();

    // 缩放向量
    public Vector3 scale = new Vector3(1.0F, 1.0F, 1.0F);


    // =================================================================
    // 静态初始化块
    // =================================================================
    static {
        // The pool length is this factor times the multiplier on the next line, and every push
        // compares the scaled count against that same product.
        poolLengthFactor = 209066480;
        // 创建池数组，长度由编码后的因子计算
        pool = new PooledTransform[795048543 * poolLengthFactor];
    }

    // =================================================================
    // 静态方法区
    // =================================================================
    // 创建默认变换对象
    public static PooledTransform createDefault() {
        // A fresh instance, not one from the pool.
        return new PooledTransform();
    }

    /**
     * 使用另一乘数计算的哈希值
     * @return 哈希值
     */
    public int alternateHash() {
        // Same combination as hashCode, but with 1366726240 instead of 31 as the multiplier on the
        // position term, so its result generally differs from hashCode.
        int prime = 31;
        return (1366726240 * (31 * 1 + this.position.hashCode()) + this.rotation.hashCode()) * 31 + this.scale.hashCode();
    }

    /**
     * 将位置、旋转和缩放恢复为初始状态
     */
    void resetState() {
        // 清空位置
        Quaternion.clearFrame(position, 1875826020);
        // 旋转清零
        rotation.setZero(-661957465);
        // 缩放恢复为1.0
        scale.y = 1.0F;
        scale.z = 1.0F;
        scale.x = 1.0F;
    }

    /**
     * 将给定变换恢复为初始状态
     * @param transform 待重置的变换
     */
    public static void reset(PooledTransform transform) {
        // 清空位置
        Quaternion.clearFrame(transform.position, 1287649651);
        // 旋转清零
        transform.rotation.setZero(-189284722);
        // 缩放恢复为1.0
        transform.scale.y = 1.0F;
        // Performs the same reset as resetState, but on the transform that is passed in, which
        // must be non-null.
        transform.scale.z = 1.0F;
        transform.scale.x = 1.0F;
    }

    /**
     * 获取位置、旋转、缩放的描述
     * @param transform 变换对象
     * @return 描述字符串
     */
    public static String describeTransform(PooledTransform transform) {
        if (transform == null) {
            transform.returnToPool();
        }
        // 组合位置、旋转、缩放属性为字符串
        return "[" + transform.position.toString() + "|" + transform.rotation.toString() + "|" + transform.scale.toString() + "]";
    }

    // =================================================================
    // 实例方法区
    // =================================================================
    // 构造函数
    PooledTransform() {
    }

    /**
     * toString方法实现，变换对象的字符串表示
     * @return 字符串表示
     */
    @Override
    public String toString() {
        // Builds the same "[position|rotation|scale]" text as describe. A RuntimeException from a
        // component is rethrown as the result of wrapException, labelled "tz.toString()".
        try {
            // 组合位置、旋转、缩放属性为字符串
            return "[" + this.position.toString() + "|" + this.rotation.toString() + "|" + this.scale.toString() + "]";
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "tz.toString(" + ')');
        }
    }

    /**
     * 将当前对象放回池中
     * @param flag 未使用的参数
     */
    public void recycleWithFlag(byte flag) {
        // The flag is never read, so this is the same push as release apart from the exception
        // wrapping.
        try {
            synchronized (pool) {
                // 池未满时才放入
                if (562643985 * poolSize < 795048543 * poolLengthFactor) {
                    // poolSize is kept scaled: multiplying it by 562643985 gives the count that
                    // the capacity check and the slot index use. This step moves it by the
                    // opposite amount to the pop in obtain, and the slot written is one below the
                    // adjusted scaled count.
                    poolSize -= 120312591;
                    // 对象引用放入池
                    pool[poolSize * 562643985 - 1] = this;
                }
            }
        } catch (RuntimeException e) {
            // An exception from the push is rethrown as the result of wrapException, labelled
            // "tz.af()".
            throw FriendManager.wrapException(e, "tz.af(" + ')');
        }
    }

    /**
     * 比较位置、旋转和缩放是否相同
     * @param other 待比较对象
     * @return 相同返回true，否则false
     */
    @Override
    public boolean equals(Object other) {
        // null gives false, the same reference gives true and any other type gives false.
        // Otherwise position is compared with equals and rotation and scale with sameAs, and all
        // three must match.
        try {
            if (null == other) {
                return false;
            } else {
                // 判定对象引用相同
                if (this == other) {
                    return true;
                } else {
                    // 检查为同一类型
                    if (other instanceof PooledTransform) {
                        PooledTransform otherTransform = (PooledTransform) other;
                        // 位置、旋转、缩放都相同，判定对象相同
                        return this.position.equals(otherTransform.position) && (this.rotation.sameAs(otherTransform.rotation, 1569633427) && this.scale.sameAs(otherTransform.scale, 667589263));
                    } else {
                        return false;
                    }
                }
            }
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "tz.equals(" + ')');
        }
    }

    /**
     * hashCode方法实现，组合位置、旋转和缩放的哈希值
     * @return 哈希值
     */
    @Override
    public int hashCode() {
        try {
            int prime = 31;
            // Standard 31-based combination: (31*(31+hp)+hr)*31+hs. With component hashes 1, 2 and
            // 3 this gives 31*32=992, plus 2 is 994, times 31 is 30814, plus 3 is 30817.
            return (31 * (31 * 1 + this.position.hashCode()) + this.rotation.hashCode()) * 31 + this.scale.hashCode();
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "tz.hashCode(" + ')');
        }
    }

    /**
     * 回收方法实现
     */
    public void recycle() {
        // Passes -2, which recycleWithFlag ignores, so the result is the same as calling release.
        this.recycleWithFlag((byte) -2);
    }

    /**
     * 将当前对象放回池中
     */
    public void release() {
        // The lock serialises this push with pops in obtain, borrow and obtainPooled, so the
        // counter and slot stay in step. An instance that fails the capacity check is simply not
        // stored.
        synchronized (pool) {
            // 池未满时才放入
            if (562643985 * poolSize < 795048543 * poolLengthFactor) {
                poolSize -= 120312591;
                // 对象引用放入池
                pool[poolSize * 562643985 - 1] = this;
            }
        }
    }

    /**
     * 比较位置、旋转和缩放是否相同
     * @param other 待比较对象
     * @return 相同返回true，否则false
     */
    public boolean isEqualTo(Object other) {
        // Same checks as equals, but a RuntimeException propagates unwrapped.
        if (null == other) {
            return false;
        } else {
            // 判定对象引用相同
            if (this == other) {
                return true;
            } else {
                // 检查为同一类型
                if (other instanceof PooledTransform) {
                    PooledTransform otherTransform = (PooledTransform) other;
                    // 检查位置、旋转和缩放是否相同
                    return this.position.equals(otherTransform.position)
                            && this.rotation.sameAs(otherTransform.rotation, 1934088589)
                            && this.scale.sameAs(otherTransform.scale, 2021190276);
                } else {
                    return false;
                }
            }
        }
    }

    /**
     * 比较位置、旋转和缩放是否相同
     * @param other 待比较对象
     * @return 相同返回true，否则false
     */
    public boolean isSameValue(Object other) {
        // Identical logic to isEqualTo; only the integer arguments passed to sameAs differ.
        if (null == other) {
            return false;
        } else {
            // 判定对象引用相同
            if (this == other) {
                return true;
            } else {
                // 检查为同一类型
                if (other instanceof PooledTransform) {
                    PooledTransform otherTransform = (PooledTransform) other;
                    // 检查位置、旋转和缩放是否相同
                    return this.position.equals(otherTransform.position) && (this.rotation.sameAs(otherTransform.rotation, 1542524934) && this.scale.sameAs(otherTransform.scale, 920596885));
                } else {
                    return false;
                }
            }
        }
    }

    /**
     * 比较两个对象的位置、旋转和缩放是否相同
     * @param transform 变换实例
     * @param other 待比较对象
     * @return 相同返回true，否则false
     */
    public static boolean areEqual(PooledTransform transform, Object other) {
        if (transform == null) {
            transform.hashWithSeed();
        }

        // Compares transform with other by the same rules as equals, with transform taking the
        // place of this.
        if (null == other) {
            return false;
        } else {
            // 比较对象引用相同
            if (transform == other) {
                return true;
            } else {
                // 判定对象为PooledTransform实例
                if (other instanceof PooledTransform) {
                    PooledTransform otherTransform = (PooledTransform) other;
                    // 检查位置、旋转和缩放是否相同
                    return transform.position.equals(otherTransform.position)
                            && transform.rotation.sameAs(otherTransform.rotation, -321819644)
                            && transform.scale.sameAs(otherTransform.scale, -66700677);
                } else {
                    return false;
                }
            }
        }
    }

    /**
     * 使用另一乘数计算的哈希值
     * @return 哈希值
     */
    public int hashWithSeed() {
        // Differs from hashCode only in using 43075022 as the multiplier on the position term. The
        // starting value is replaced before it is used.
        int hash = -2003884546;
        // 组合位置、旋转和缩放的哈希值
        hash = (43075022 * (31 * 1 + this.position.hashCode()) + this.rotation.hashCode()) * 31 + this.scale.hashCode();
        return hash;
    }

    // =================================================================
    // 方法实现区
    // =================================================================
    /**
     * 将位置、旋转和缩放恢复为初始状态
     * @param flag 未使用的参数
     */
    void clearTransform(@SuppressWarnings("unused") int flag) {
        // Every pop calls this before handing an instance out, so callers of obtain, borrow and
        // obtainPooled get a reset transform. The flag is ignored, and failures are rethrown
        // labelled "tz.ae()".
        try {
            // 清空位置
            Quaternion.clearFrame(this.position, 1236877582);
            // 旋转清零
            this.rotation.setZero(-553184578);
            // 缩放恢复为1.0
            this.scale.x = 1.0F;
            this.scale.y = 1.0F;
            this.scale.z = 1.0F;
        } catch (RuntimeException e) {
            throw FriendManager.wrapException(e, "tz.ae(" + ')');
        }
    }

    /**
     * 从池中取出一个已重置的实例，池空时新建
     * @return 变换对象
     */
    public static PooledTransform obtain() {
        synchronized (pool) {
            // A scaled count of zero means the pool is empty: a fresh instance is returned and the
            // counter is left unchanged.
            if (562643985 * poolSize == 0) {
                return new PooledTransform();
            } else {
                // Subtracting the negative step reverses a push's adjustment. The slot at the new
                // scaled count is reset and returned, and the array keeps its reference to that
                // instance.
                poolSize -= -120312591;
                pool[poolSize * 562643985].clearTransform(1632138871);
                return pool[poolSize * 562643985];
            }
        }
    }

    /**
     * 获取位置、旋转、缩放的描述
     * @return 描述字符串
     */
    public String describe() {
        // Produces the same text as toString, but without the exception wrapping.
        return "[" + this.position.toString() + "|" + this.rotation.toString() + "|" + this.scale.toString() + "]";
    }

    /**
     * 将当前对象放回池中
     */
    public void returnToPool() {
        // Same push as release: the same lock, capacity check and slot arithmetic.
        synchronized (pool) {
            // 池未满时才放入
            if (562643985 * poolSize < 795048543 * poolLengthFactor) {
                poolSize -= 120312591;
                // 对象引用放入池
                pool[poolSize * 562643985 - 1] = this;
            }
        }
    }

    /**
     * 将给定变换放回池中
     * @param transform 待回收变换实例
     */
    public static void recycleInstance(PooledTransform transform) {
        if (transform == null) {
            transform.recycle();
        } else {
            // Pushes the given transform instead of this, under the same lock and with the same
            // capacity check.
            synchronized (pool) {
                // 池未满时才放入
                if (562643985 * poolSize < 795048543 * poolLengthFactor) {
                    poolSize -= 120312591;
                    pool[poolSize * 562643985 - 1] = transform;
                }
            }
        }
    }

    /**
     * 从池中取出一个已重置的实例，池空时新建
     * @return 变换对象
     */
    public static PooledTransform borrow() {
        // Identical to obtain except for the integer passed to clearTransform.
        synchronized (pool) {
            if (562643985 * poolSize == 0) {
                return new PooledTransform();
            } else {
                poolSize -= -120312591;
                pool[poolSize * 562643985].clearTransform(1664291739);
                return pool[poolSize * 562643985];
            }
        }
    }

    // =================================================================
    // 从池中取出一个已重置的实例，池空时新建
    public static PooledTransform obtainPooled() {
        // A third copy of the pop in obtain and borrow, with the same empty-pool fallback.
        synchronized (pool) {
            if (562643985 * poolSize == 0) {
                return new PooledTransform();
            } else {
                poolSize -= -120312591;
                pool[poolSize * 562643985].clearTransform(1997300977);
                return pool[poolSize * 562643985];
            }
        }
    }
}
