package com.renlelor.android.common.net;

import com.renlelor.android.common.PlatformUtils;
import com.renlelor.android.common.io.IoUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.WritableByteChannel;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.NameValuePair;

/**
 * <pre>
 * HTTP 웹 접근하기 위한 클라이언트 클래스이다.
 * </pre>
 */
public final class HttpClient {

    // static fields
    // ----------------------------------------------------------------------------------------

    static {
        // Disables HTTP keep-alive where the platform does not support it.
        if (!PlatformUtils.supportsHttpKeepAlive()) {
            // The property is set in a static block so it takes effect before any connection is
            // opened through this class.
            System.setProperty("http.keepAlive", "false");
        }
    }

    // instance fields
    // ----------------------------------------------------------------------------------------

    /** * the url */
    private final URL url;

    // constructors
    // ----------------------------------------------------------------------------------------

    /**
     * @param urlString
     */
    public HttpClient(final String urlString) {
        try {
            url = new URL(urlString);
        } catch (MalformedURLException e) {
            // The checked MalformedURLException is rethrown unchanged without being declared, so
            // callers see it even though the constructor lists no throws clause.
            throw HttpClient.<RuntimeException>sneakyThrow(e);
        }
    }

    // methods
    // ----------------------------------------------------------------------------------------

    /**
     * 지정된 URL에 접속하여 문자열로 결과를 출력함.
     * @return
     * @throws IOException
     */
    public String get() throws IOException {
        // Passing an empty link makes openStream request the base URL itself.
        return streamToString(openStream(""));
    }

    /**
     * [공통 함수]
     * - POST 방식으로 URL를 호출한다. GET 방식과 같이 파라메터는 Url에 붙이는 형식(a=b&c=d)으로 구성한다.
     * @param paramList
     * @return
     */
    public String post(final List<NameValuePair> paramList) throws IOException {
        try {
            String postData = "";
            if (paramList != null) {
                final StringBuilder sb = new StringBuilder(256);
                for (Iterator<NameValuePair> it = paramList.iterator(); it
                        .hasNext();) {
                    final NameValuePair nv = it.next();
                    String value = nv.getValue();
                    // A null value is sent as an empty value ("name="), not dropped.
                    if (value == null) {
                        value = "";
                    }
                    // Names and values are URL-encoded in the platform default charset, so the
                    // body matches a server expecting UTF-8 only when that default is UTF-8.
                    sb.append(URLEncoder.encode(nv.getName(),
                            Charset.defaultCharset().displayName()) + "=")
                            .append(URLEncoder.encode(value,
                                    Charset.defaultCharset().displayName()));

                    // The separator goes between pairs only, so two pairs give "a=1&b=2" with no
                    // trailing '&'.
                    if (it.hasNext()) {
                        sb.append("&");
                    }
                }
                postData = sb.toString();
            }
            // A null list posts an empty body rather than skipping the request.
            return postBody(postData);
        } catch (IOException e) {
            // The declared IOException reaches the caller, which decides what a failed post means.
            throw HttpClient.<RuntimeException>sneakyThrow(e);
        }
    }

    /**
     * @see #get()
     * @return
     * @throws IOException
     */
    public InputStream getStream() throws IOException {
        return openStream("");
    }

    /**
     * link Url 로부터 탐색하여 기반 URL로부터의 InputStream을 가져온다.
     * @param link
     * @return
     * @throws IOException
     */
    private InputStream openStream(final String link) throws IOException {
        // The link is appended as plain text, so it must start with whatever separator the base
        // URL needs.
        final URL linkUrl = new URL(url.toExternalForm() + link);
        return openConnection(linkUrl).getInputStream();
    }

    /**
     * Reads the specified stream into a string, as UTF-8 if the bytes are valid UTF-8,
     * otherwise as EUC-KR.
     *
     * @param inputStream
     * @return
     */
    private static String streamToString(final InputStream inputStream) {
        String result = null;

        if (inputStream == null) {
            return result;
        }

        // Open channels to both input and output.
        final ReadableByteChannel src = Channels.newChannel(inputStream);
        // The buffer is refilled in 2048-byte rounds; its size bounds each copy step, not the
        // total read.
        final ByteBuffer bb = ByteBuffer.allocate(2048);
        // A new ByteArrayOutputStream.
        final ByteArrayOutputStream byteOutStream = new ByteArrayOutputStream();
        // Creates a channel for a byte array.
        final WritableByteChannel dest = Channels.newChannel(byteOutStream);
        try {
            // Read data from the source channel into the buffer and write it to the destination.
            while (src.read(bb) != -1) {
                // flip switches the buffer from filling to draining; without it write would send
                // nothing.
                bb.flip();
                while (bb.hasRemaining()) {
                    dest.write(bb);
                }
                // clear readies the buffer for the next read; without it a full buffer would make
                // read return 0 forever.
                bb.clear();
            }
        } catch (IOException e) {
            IoUtils.closeQuietly(byteOutStream);
            // Any read failure yields null, so callers must treat null as "no response".
            return result;
        } finally {
            IoUtils.closeQuietly(src);
            IoUtils.closeQuietly(dest);
            IoUtils.closeQuietly(inputStream);
        }

        try {
            final byte[] byteArray = byteOutStream.toByteArray();

            // Bytes that pass the UTF-8 check are decoded with the default charset, which matches
            // only when that default is UTF-8.
            if (isValidUtf8(byteArray)) {
                result = byteOutStream.toString();
            } else {
                try {
                    result = byteOutStream.toString("EUC-KR");
                } catch (UnsupportedEncodingException e) {
                    // Falls back to the default encoding if EUC-KR is not available on the device.
                    result = byteOutStream.toString(); // Use default system encoding.
                }
            }
        } finally {
            IoUtils.closeQuietly(byteOutStream);
        }

        return result;
    }

    /**
     * openConnection.
     * @param url
     * @return
     * @throws IOException
     */
    private static HttpURLConnection openConnection(final URL url) throws IOException {
        HttpURLConnection con = null;
        // Lower-casing the protocol makes "HTTPS" and "https" take the same branch.
        if (url.getProtocol().toLowerCase(Locale.getDefault()).equals("https")) {
            // Certificates and host names are checked by the platform defaults.
            con = (HttpsURLConnection) url.openConnection();
        } else {
            con = (HttpURLConnection) url.openConnection();
        }
        // Caching is turned off so every call goes to the server.
        con.setUseCaches(false);
        return con;
    }

    /**
     * Checks if given bytes array is a valid UTF-8 one.
     *
     * @param bytes the byte array to analyze.
     * @return {@code true} if given bytes are a valid UTF-8 characters, outherwise {@code false}.
     */
    private static boolean isValidUtf8(final byte[] bytes) {
        int i = 0;
        boolean result = true;
        while (i < bytes.length) {
            // A continuation byte (10xxxxxx) cannot start a character, so finding one here fails
            // the check.
            if ((bytes[i] >> 6 & 0x03) == 2) {
                result = false;
                break;
            }
            int mask = 0x80;
            int count = 0;
            // Counts leading 1 bits to get the sequence length; for 0xE3 (1110xxxx) count is 3,
            // meaning two continuation bytes follow.
            for (byte b = bytes[i]; (b & mask) > 0; b = (byte) (b << 1)) {
                count++;
            }
            if (count > 1) {
                for (int j = 1; j < count; j++) {
                    // A sequence cut off by the end of the array also fails.
                    if ((i + j >= bytes.length) || (bytes[(i + j)] >> 6 & 0x03) != 2) {
                        result = false;
                        break;
                    }
                }
                if (!result) {
                    break;
                }
                // Skips the continuation bytes just checked; the i++ below moves past the lead
                // byte.
                i += count - 1;
            }
            i++;
        }

        return result;
    }

    /**
     * [공통 함수]
     * - POST 방식으로 해당URL 로 조회후 결과를 리턴한다.
     * url 호출시 post 로 호출되는 방식이 다르고, 리턴되어 오는 결과값을 문자열로 읽어서 리턴한다.
     * @param params
     * @return
     * @throws IOException
     */
    private String postBody(final String params) throws IOException {
        final HttpURLConnection con = openConnection(url);
        DataOutputStream out = null;

        con.setDoInput(true);
        // setDoOutput makes HttpURLConnection send the request as POST.
        con.setDoOutput(true);
        con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

        try {
            out = new DataOutputStream(con.getOutputStream());
            // writeBytes keeps only the low byte of each char, which is enough because the body is
            // already URL-encoded ASCII.
            out.writeBytes(params);
        } finally {
            // The output is closed before reading the response so the whole body has been sent.
            IoUtils.closeQuietly(out);
        }

        return streamToString(con.getInputStream());
    }

    /**
     * Rethrows the given exception without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }

}
