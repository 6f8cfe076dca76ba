/*
 * Keeps one instance per class in a static map, created on first request through the no-argument
 * constructor. The method lock makes the lookup and the insert a single step, so two threads never
 * build two instances of one class.
 */
package android.xutil;

import java.util.HashMap;
import java.util.Map;

/**
 * 单例工具类：每个类只创建一个实例
 */
public class Singlton {

    private static final Map<Class<?>, Object> instances = new HashMap<>();

    /**
     * 获取类的单实例，第一次调用时通过无参构造函数创建
     */
    @SuppressWarnings("unchecked")
    public static synchronized <T> T getInstance(Class<T> clazz) {
        Object instance = instances.get(clazz);
        if (instance == null) {
            try {
                instance = clazz.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                // Nothing is stored when construction fails, so the next call for that class tries
                // again.
                throw new RuntimeException(e);
            }
            instances.put(clazz, instance);
        }
        return (T) instance;
    }
}
