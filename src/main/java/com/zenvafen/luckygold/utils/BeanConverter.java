/*
 * Copies fields by reflection, walking from the source's class up to, but not including, Object.
 */
package com.zenvafen.luckygold.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * 把一个对象的字段值复制到同类的另一个对象上：基本类型全部复制，对象只复制不为空的
 */
public class BeanConverter {

    public void copyProperties(Object source, Object target) throws IllegalAccessException {
        for (Class<?> c = source.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                // Static and final fields are skipped, so the target keeps its own values for
                // them.
                if (Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                Object value = field.get(source);
                // Primitives are always copied, including 0 and false. A null reference leaves the
                // target's field as it was. The target must be an instance of each declaring
                // class, or set throws.
                if (value != null || field.getType().isPrimitive()) {
                    field.set(target, value);
                }
            }
        }
    }
}
