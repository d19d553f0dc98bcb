/*
 * Copies the list by writing the whole list into an in-memory byte array through an object stream,
 * then reading a new object graph back from those bytes.
 */
package com.dorlarix.wowsay.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

/**
 * 通过 Java 序列化整份复制一个列表（元素和它们引用的对象都是新的），改副本不影响原列表。
 * 列表和元素都要可序列化。
 */
public class DeepCopyUtil {

    /** 复制失败（例如有不可序列化的对象）时返回 null。 */
    @SuppressWarnings("unchecked")
    public static <T> List<T> deepCopy(List<T> src) {
        if (src == null) {
            return null;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(src);
            out.close();
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
            // The cast is unchecked for the element type. Only a result that is not a List at all
            // throws ClassCastException here.
            List<T> copy = (List<T>) in.readObject();
            in.close();
            return copy;
        } catch (IOException | ClassNotFoundException | ClassCastException e) {
            e.printStackTrace();
            return null;
        }
    }
}
