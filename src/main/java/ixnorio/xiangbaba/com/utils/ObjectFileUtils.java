package ixnorio.xiangbaba.com.utils;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ObjectFileUtils {

    public static <T> T readObjectFromFile(Context context, String filename) {
        // The streams are closed whether the read succeeds or throws.
        try (FileInputStream in = context.openFileInput(filename); ObjectInputStream objIn = new ObjectInputStream(in)) {
            // The cast is unchecked, so a wrong type fails at the caller's assignment, not here.
            return (T) objIn.readObject();
        } catch (Exception e) {
            // A missing file, a read error or a bad class all give null.
            return null;
        }
    }

    public static boolean writeObjectToFile(Context context, Object object, String file) {
        // MODE_PRIVATE replaces any existing file with the same name. The streams are closed
        // whether the write succeeds or throws.
        try (FileOutputStream fileOut = context.openFileOutput(file, Context.MODE_PRIVATE); ObjectOutputStream out = new ObjectOutputStream(fileOut)) {
            //写入对象   
            out.writeObject(object);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
