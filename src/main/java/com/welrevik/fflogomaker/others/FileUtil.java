/*
 * Builds paths for new JPEG images named by the current time. They go in a named folder under the
 * public Pictures directory when external storage is mounted, and in the app's internal files
 * directory otherwise.
 */
package com.welrevik.fflogomaker.others;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtil {

    public static String getFolderPath(String folderName) {
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), folderName);

        // An empty string signals that the folder neither existed nor could be created; getNewFile
        // turns it into null.
        if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
            return "";
        }

        return mediaStorageDir.getAbsolutePath();
    }

    private static boolean isSDAvailable() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static File getNewFile(Context context, String folderName) {
        // Names have a resolution of one second, so two calls within the same second produce the
        // same name.
        String imageFileName = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
                .format(new Date());

        String fullPath;
        if (isSDAvailable()) {
            String folder = getFolderPath(folderName);
            fullPath = TextUtils.isEmpty(folder) ? "" : folder + File.separator + imageFileName + ".jpg";
        } else {
            // The internal branch ignores folderName and writes straight into the files directory.
            fullPath = context.getFilesDir().getPath() + File.separator + imageFileName + ".jpg";
        }


        // Returns null only when the external folder could not be made, and the file itself is not
        // created here.
        return (TextUtils.isEmpty(fullPath)) ? null : new File(fullPath);
    }
}
