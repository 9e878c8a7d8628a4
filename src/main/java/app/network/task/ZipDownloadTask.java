/*
 * Downloads the file at the first URL passed to execute into memory and wraps the bytes in a
 * ZipInputStream. On HTTP 200 the result is that stream, for any other response it is the Integer
 * status code, and when an exception occurs it is null. Callers must therefore check the type of
 * the result.
 */
package app.network.task;

import android.os.AsyncTask;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipInputStream;

import javax.net.ssl.HttpsURLConnection;

/**
 * Handles the zip download.
 */
public class ZipDownloadTask extends AsyncTask<String, Object, Object> {

    @Override
    public void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    public Object doInBackground(String... urls) {
        try {
            ZipInputStream stream = null;
            URL url = new URL(urls[0]);
            // This sets the http.agent system property for the whole process, not just this
            // request, before the connection is opened.
            System.setProperty("http.agent", "mobileflow");
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.connect();
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream is = connection.getInputStream();


                // Each read copies at most 1024 bytes into memory, so the whole archive is held at
                // once. For example, a 3000-byte body may arrive as 1024, 1024 and 952 bytes.
                byte[] byteChunk = new byte[1024];
                int n;
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                while ((n = is.read(byteChunk, 0, byteChunk.length)) != -1) {
                    baos.write(byteChunk, 0, n);
                }
                byte[] bytes = baos.toByteArray();
                is.close();
                connection.disconnect();


                // The stream reads from the in-memory copy, so it stays usable after the
                // connection is closed.
                stream = new ZipInputStream(new ByteArrayInputStream(bytes));
            } else
                /* Error. */
                return connection.getResponseCode();
            return stream;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
