/*
 * Sends a POST to one fixed URL and returns the server's response stream, either as a
 * multipart/form-data body carrying text fields and files or as a URL-encoded form when there are
 * no files. openFormStream and openFileStream both call sendRequest, which picks the body format
 * from whether the file map is non-empty; readToString then drains a returned stream into a
 * string. Each call opens its own connection from the stored URL and timeouts, so one instance can
 * send several requests. Failures while sending surface as a null stream rather than an exception.
 */
package com.renlelor.android.common.net.multipart;

import android.text.TextUtils;

import mime.util.MimeTypeResolver;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.NameValuePair;

/**
 * <pre>
 * Multipart가 적용되 데이터를 전송하는 기능을 담당하는 클래스이다.
 * </pre>
 */
public final class MultipartRequest {

    // instance fields
    // ----------------------------------------------------------------------------------------

    /** * the url */
    private URL url;
    /** * the progress listener */
    private final ProgressListener listener;

    /**
     * Both timeouts are in milliseconds (10 seconds each) and are set on each connection before
     * any data is written.
     */
    private int connectTimeout = 10000;
    private int readTimeout = 10000;

    // constructors
    // ----------------------------------------------------------------------------------------

    /**
     * Creates a MultipartRequest with the specified server URL.
     *
     * @param url A server URL.
     */
    public MultipartRequest(final String url) throws MalformedURLException {
        // The listener is passed as null, so requests built through this constructor carry no
        // listener.
        this(url, null);
    }

    /**
     * Creates a MultipartRequest with the specified server URL, and sets the progress listener.
     *
     * @param url A server URL.
     * @param listener A status listener for receiving received number of bytes.
     */
    private MultipartRequest(final String url, final ProgressListener listener) throws MalformedURLException {
        // A malformed URL fails here with MalformedURLException, before any connection is
        // attempted.
        this.url = new URL(url);
        this.listener = listener;
    }

    // methods
    // ----------------------------------------------------------------------------------------


    /**
     * @param fileMap
     * @param queryList
     * @return
     */
    private InputStream sendRequest(final Map<String, File> fileMap, final List<NameValuePair> queryList) {
        // Ends up null when both the file map and the query list are null or empty, or when an
        // IOException or NullPointerException is caught; otherwise it holds the response stream,
        // which the caller must close.
        InputStream serverInput;
        // If there are file(s)
        if (fileMap != null && fileMap.size() > 0 || queryList != null && queryList.size() > 0) {
            // Starts sending header and files
            try {
                URLConnection connection = null;

                // A random UUID after the prefix makes the boundary unlikely to occur inside field
                // values or file bytes; each part starts with "--" plus this boundary.
                String boundary = "*****" + java.util.UUID.randomUUID();
                if (this.url.getProtocol().equals("https")) {
                    // Certificates and host names are checked by the platform defaults.
                    connection = (HttpsURLConnection)url.openConnection();
                } else {
                    connection =  (HttpURLConnection)url.openConnection();
                }
                //setting request property
                connection.setConnectTimeout(connectTimeout);
                connection.setReadTimeout(readTimeout);
                // Input, output and the POST method must all be set before getOutputStream is
                // called, because they cannot change once the connection is connected.
                connection.setDoInput(true);
                //set request method
                connection.setDoOutput(true);
                ((HttpURLConnection) connection).setRequestMethod("POST");

                // wrap connection.
                DataOutputStream output;
                // The file map alone decides the format: a non-empty map gives multipart even when
                // query pairs are present too, and those pairs go in as text parts ahead of the
                // files.
                if (fileMap != null && fileMap.size() > 0) {
                    ((HttpURLConnection) connection).setChunkedStreamingMode(2048);
                    // The declared charset matches the getBytes("UTF-8") used for part headers and
                    // field values below.
                    connection.setRequestProperty("Content-Type", "multipart/form-data; charset=UTF-8; boundary=" + boundary);
                    output = new DataOutputStream(connection.getOutputStream());

                    // if there is query string
                    if (queryList != null && queryList.size() > 0) {
                        for (Iterator<NameValuePair> iterator = queryList.iterator(); iterator.hasNext();) {
                            NameValuePair nvp = iterator.next();
                            StringBuilder builder = new StringBuilder();

                            // Field names and values are written as-is inside the part, not
                            // URL-encoded.
                            String disposition = "Content-Disposition: form-data; name=\"" + nvp.getName() + "\"";
                            String value = nvp.getValue();

                            // For a pair a=1 the part is "--", the boundary, CRLF, the disposition
                            // line, CRLF, an empty CRLF line, then "1" and CRLF.
                            builder.append("--");
                            builder.append(boundary);
                            builder.append("\r\n");
                            builder.append(disposition);
                            builder.append("\r\n");
                            builder.append("\r\n");
                            builder.append(value);
                            builder.append("\r\n");

                            byte[] contentBytes = builder.toString().getBytes("UTF-8");
                            output.write(contentBytes);
                        }
                    }

                    // loop over files.
                    int currentFile = 0;
                    // Parts are written in the map's iteration order, so their order depends on
                    // the Map implementation the caller passes.
                    for (Iterator<String> iterator = fileMap.keySet().iterator(); iterator.hasNext();) {
                        String name = iterator.next();
                        File media = fileMap.get(name);
                        // getName keeps only the last path element, so /sdcard/dcim/photo.jpg is
                        // sent with filename "photo.jpg".
                        String fileName = media.getName();

                        // build parameter string for content-disposition and content type.
                        String disposition = "Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + fileName + "\"";
                        // The part's content type is looked up from the file name by
                        // MimeTypeResolver.
                        String type = "Content-Type: " + new MimeTypeResolver().getMimeType(fileName);

                        StringBuilder builder = new StringBuilder();
                        builder.append("--");
                        builder.append(boundary);
                        builder.append("\r\n");
                        builder.append(disposition);
                        builder.append("\r\n");

                        builder.append(type);
                        builder.append("\r\n");

                        // This empty line ends the part headers; the raw file bytes follow
                        // directly.
                        builder.append("\r\n");

                        byte[] headerBytes = builder.toString().getBytes("UTF-8");
                        output.write(headerBytes);

                        InputStream fileInput = new FileInputStream(media);
                        byte[] buf = new byte[2048];
                        int len;

                        int size = 0;
                        // File bytes are copied in 2048-byte reads straight to the chunked output,
                        // so memory use does not grow with file size.
                        while ((len = fileInput.read(buf)) != -1) {
                            output.write(buf, 0, len);
                            size += len;

                            if (listener != null) {
                                // ProgressListener declares no callbacks, so nothing is reported.
                            }
                        }

                        // The CRLF after the file data separates it from the next boundary line.
                        output.writeBytes("\r\n");
                        fileInput.close();
                        currentFile++;
                    }

                    // The closing delimiter adds "--" after the boundary and is written once after
                    // all files, marking the end of the body.
                    output.writeBytes("--" + boundary + "--" + "\r\n");
                }
                // if no, directly write url string to server instead.
                else {

                    // Reached only when the file map is empty, which by the outer condition means
                    // the query list has at least one pair, so encodeForm returns a non-null
                    // string here.
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    output = new DataOutputStream(connection.getOutputStream());
                    // writeBytes keeps only the low byte of each char, which is enough because
                    // URLEncoder output is plain ASCII.
                    output.writeBytes(encodeForm(queryList));
                }

                // flush and cleanup
                output.flush();
                // Closing the output finishes the request body; getInputStream then waits for the
                // response, subject to readTimeout.
                output.close();

                // get input stream and return.
                serverInput = connection.getInputStream();
            } catch (IOException ioe) {
                // IOException covers connect and read timeouts, file read failures, and HTTP error
                // statuses, for which getInputStream throws.
                serverInput = null;
            } catch (NullPointerException npe) {
                serverInput = null;
            }
        } else {
            serverInput = null;
        }

        return serverInput;
    }

    /**
     * The whole response is read into memory and decoded with the platform default charset;
     * readBytes closes the stream.
     */
    public static String readToString(final InputStream is) throws IOException {
        return new String(readBytes(is), Charset.defaultCharset().name());
    }

    /**
     * Sends only form pairs, so the body is URL-encoded; a null or empty list returns null without
     * connecting.
     */
    public InputStream openFormStream(final List<NameValuePair> pairs) {
        return sendRequest(null, pairs);
    }

    /**
     * Sends only files as multipart parts; a null or empty map returns null without connecting.
     */
    public InputStream openFileStream(final Map<String, File> fileMap) {
        return sendRequest(fileMap, null);
    }

    /**
     * Returns null for a null or empty list; pairs whose key or value is null or empty are
     * skipped, and "&" is added only once the builder holds text, so [(a,""),(b,"x y")] gives
     * "b=x+y" with no leading "&".
     */
    private static String encodeForm(final List<NameValuePair> queryList) {
        try {
            String result = null;
            if (queryList != null && queryList.size() > 0) {
                StringBuilder builder = new StringBuilder();
                int i = 0;
                for (Iterator<NameValuePair> iterator = queryList.iterator(); iterator.hasNext(); i++) {
                    NameValuePair nvp = iterator.next();
                    String key = nvp.getName();
                    String value = nvp.getValue();

                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                        // append parameter joiner after first parameter.
                        if (builder.length() != 0) { builder.append("&"); }

                        builder.append(URLEncoder.encode(key, Charset.defaultCharset().displayName()));
                        builder.append("=");
                        builder.append(URLEncoder.encode(value, Charset.defaultCharset().displayName()));
                    }
                 }

                result = builder.toString();
            }
            return result;
        } catch (UnsupportedEncodingException e) {
            // sneakyThrow rethrows the checked exception unchanged, so encodeForm declares
            // nothing.
            throw MultipartRequest.<RuntimeException>sneakyThrow(e);
        }
    }

    /**
     * Reads bytes from a stream.
     *
     * @param is
     * @return
     * @throws IOException
     */
    private static byte[] readBytes(final InputStream is) throws IOException {
        // Returns null when the stream is null; otherwise all bytes up to end of stream.
        byte[] results = null;

        // We will close the stream in this function.
        if (is != null) {
            final ByteArrayOutputStream dumpBuffer = new ByteArrayOutputStream();
            final byte[] readBuffer = new byte[2048];

            int readBytes;
            try {
                // Reads up to 2048 bytes at a time until read returns -1.
                while ((readBytes = is.read(readBuffer)) != -1) {
                    dumpBuffer.write(readBuffer, 0, readBytes);
                }
                results = dumpBuffer.toByteArray();
            } catch (NullPointerException e) {
                // Results stay null; the streams are closed below.
            } finally {
                // Closing the ByteArrayOutputStream leaves its data intact; is.close is what
                // releases the network stream.
                dumpBuffer.flush();
                dumpBuffer.close();
                is.close();
            }
        }

        return results;
    }

    /**
     * Rethrows the given exception without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original checked exception is thrown as-is;
        // the RuntimeException return type only lets callers write "throw" before the call.
        throw (T) thrown;
    }

}
