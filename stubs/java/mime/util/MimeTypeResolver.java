// Stand-in for the outside mime-util library that no registry serves: the MIME type of a file
// name by its extension, through the JDK's own table.
package mime.util;

import java.net.URLConnection;

public class MimeTypeResolver {

    public String getMimeType(String fileName) {
        String type = URLConnection.guessContentTypeFromName(fileName);
        return type != null ? type : "application/octet-stream";
    }
}
