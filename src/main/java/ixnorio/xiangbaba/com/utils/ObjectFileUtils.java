package ixnorio.xiangbaba.com.utils;

import android.content.Context;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ObjectFileUtils {

    public static <T> T readObjectFromFile(Context context, String filename) {
        try {
            ObjectInputStream objIn = new ObjectInputStream(context.openFileInput(filename));
            // The cast is unchecked, so a wrong type fails at the caller's assignment, not here.
            T ret = (T) objIn.readObject();
            objIn.close();
            return ret;
        } catch (Exception e) {
            // A missing file, a read error or a bad class all give null.
            return null;
        }
    }

    public static boolean writeObjectToFile(Context context, Object object, String file) {
        try {
            // MODE_PRIVATE replaces any existing file with the same name.
            ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(file, Context.MODE_PRIVATE));
            //写入对象   
            out.writeObject(object);
            out.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
