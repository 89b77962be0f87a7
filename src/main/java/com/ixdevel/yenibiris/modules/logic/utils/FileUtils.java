package com.ixdevel.yenibiris.modules.logic.utils;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import io.protostuff.LinkedBuffer;
import io.protostuff.ProtobufIOUtil;
import io.protostuff.Schema;
import io.protostuff.runtime.RuntimeSchema;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Serializable;

/**
 * Class that reads/write to file
 */
public class FileUtils {
    private static Gson gson = new Gson();

    /**
     * Reads string content from file
     *
     * @param context Context to use
     * @param fileName Name of the file to read from
     *
     * @return Content of file
     */
    public static String readFile(Context context, String fileName) {
        // Returns an empty string on any failure, including a missing file, so a missing file and
        // an empty file look the same.
        String content = "";

        try {
            BufferedReader inputStream = new BufferedReader(new InputStreamReader(context.openFileInput(fileName)));
            String line = null;
            StringBuilder sb = new StringBuilder();

            while ((line = inputStream.readLine()) != null) {
                // Each line is prefixed with a newline and the first one is dropped below. Lines
                // therefore end up joined with \n, and a trailing newline is lost.
                sb.append(String.format("\n%s", line));
            }

            inputStream.close();

            content = sb.length() == 0 ? "" : sb.substring(1);
        } catch (Exception e) {}

        return content;
    }

    /**
     * Reads string content from file with default value
     *
     * @param context Context to use
     * @param fileName Name of the file to read from
     * @param defaultValue Default value for content if file does not exist
     *
     * @return Content of file
     */
    public static String readFile(Context context, String fileName, String defaultValue) {
        String content = readFile(context, fileName);

        // An existing but empty file also yields defaultValue.
        return content.isEmpty() ? defaultValue : content;
    }

    /**
     * Writes string content to file
     *
     * @param context Context to use
     * @param fileName Name of file to write to
     * @param content Content to write
     */
    public static void writeFile(Context context, String fileName, String content) {
        try {
            // MODE_PRIVATE replaces any earlier content. Failures are swallowed and leave no sign
            // for the caller.
            BufferedWriter outputStream = new BufferedWriter(new OutputStreamWriter(context.openFileOutput(fileName, Context.MODE_PRIVATE)));

            outputStream.write(content);

            outputStream.close();
        } catch (Exception ex) {}
    }


    /**
     * Reads proto-buff object from file
     *
     * @param context Context to use
     * @param fileName Name of file to read from
     * @param clazz Class type of object to read
     * @param <T> Class
     *
     * @return Object of T
     */
    public static <T extends Serializable> T readObject(Context context, String fileName, Class<T> clazz) {
        T result = null;

        try {
            LinkedBuffer buffer = LinkedBuffer.allocate(2048);
            Schema<T> schema = RuntimeSchema.getSchema(clazz);

            // clazz needs a public no-argument constructor; the file's fields are merged into that
            // fresh instance.
            result = clazz.newInstance();

            FileInputStream inputStream = context.openFileInput(fileName);
            ProtobufIOUtil.mergeFrom(inputStream, result, schema, buffer);
            inputStream.close();

            buffer.clear();
        } catch (Exception ex) {
            Log.e("Proto", "", ex);
            result = null;
        }

        return result;
    }

    /**
     * Writes proto-buff object to file
     *
     * @param context Context to use
     * @param fileName Name of file to write to
     * @param object Object to write
     * @param <T> Class
     */
    public static <T extends Serializable> void writeObject(Context context, String fileName, T object) {
        try {
            LinkedBuffer buffer = LinkedBuffer.allocate(2048);
            // The schema comes from the object's runtime class, so a subclass is written with its
            // own fields.
            Schema<T> schema =(Schema<T>) RuntimeSchema.getSchema(object.getClass());

            FileOutputStream outputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            ProtobufIOUtil.writeTo(outputStream, object, schema, buffer);
            outputStream.close();

            buffer.clear();
        } catch (Exception ex) {
            Log.e("Proto-W", "", ex);
        }
    }

    /**
     * Gets android File instance
     *
     * @param context Context to use
     * @param fileName Name of file to get
     *
     * @return Android file
     */
    public static File getFile(Context context, String fileName) {
        // Points into the app's external files directory, not the internal storage used by the
        // other methods here.
        return new File(context.getExternalFilesDir(null), fileName);
    }
}
