/*
 * Wraps one object in a KeyedNode subclass, so that any value can be placed where a KeyedNode is
 * expected. The value is set once in the constructor, may be null, and is read back through
 * getValue.
 */
package unnamed;

// 保存任意值的节点
public class ValueHolder extends KeyedNode {

    // =================================================================
    // 字段声明区
    // =================================================================
    public final Object value;


    // =================================================================
    // 方法区
    // =================================================================
    // 返回保存的值
    public Object getValue() {
        return value;
    }

    // ValueHolder构造函数，构造函数接受一个Object参数，将其存储在实例字段中
    public ValueHolder(Object value) {
        this.value = value;
    }
}
