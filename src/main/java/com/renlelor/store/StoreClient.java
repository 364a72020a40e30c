/*
 * Lazily created singleton client for a store server. Callers set the base URL first, then
 * fetchApps or verify post the phone number, a store or product key and the installation id to
 * fixed action paths under it. The phone number is looked up once and reused on later calls.
 * verify parses the XML reply with a pull parser into a VerifyResult. Network and parse errors are
 * printed, not thrown, and end in no result.
 */
package com.renlelor.store;

import android.content.Context;
import android.text.TextUtils;

import com.renlelor.android.common.InstallationId;
import com.renlelor.android.common.Telephony;
import com.renlelor.android.common.net.HttpClient;

import java.io.IOException;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public final class StoreClient {

    private static StoreClient instance = null;
    private String baseUrl = null;
    private String phoneNumber = null;

    private StoreClient() {
    }

    /**
     * The instance is created on the first call and shared after that.
     */
    public static StoreClient getInstance() {
        if (instance == null)
            instance = new StoreClient();
        return instance;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public final void fetchApps(Context context, String storeName) {
        // setBaseUrl must be called before fetchApps, or this throws.
        if (baseUrl == null)
            throw new IllegalArgumentException("url초기화 필요");
        // The number is fetched only while the field is null, so a null lookup result is retried
        // on the next call.
        if (phoneNumber == null)
            this.phoneNumber = Telephony.getPhoneNumber(context);

        // The server receives the phone number as phnnum, the store name as seq and the
        // installation id as uid.
        List<NameValuePair> parameters = new ArrayList<NameValuePair>();
        parameters.add(new BasicNameValuePair("phnnum", phoneNumber));
        parameters.add(new BasicNameValuePair("seq", storeName));
        parameters.add(new BasicNameValuePair("uid", InstallationId.getInstallationId(context)));

        String response = null;
        try {
            // Errors leave response null after being printed.
            response = new HttpClient(baseUrl + "/Tstore_apps.action").post(parameters);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(response)) {
        }
    }

    public final VerifyResult verify(Context context, final String productKey) {
        VerifyResult ret = null;

        // Shares the cached phone number with fetchApps, so whichever method runs first fills it
        // in.
        if (phoneNumber == null)
            this.phoneNumber = Telephony.getPhoneNumber(context);
        String response = null;
        final List<NameValuePair> postData = new ArrayList<NameValuePair>();
        postData.add(new BasicNameValuePair("phnnum", phoneNumber));
        postData.add(new BasicNameValuePair("seq", productKey));
        // getInstallationId may throw a RuntimeException on a first-call failure, which is not
        // caught here.
        postData.add(new BasicNameValuePair("uid", InstallationId.getInstallationId(context)));
        try {
            final HttpClient http = new HttpClient(baseUrl + "/Tstore_verify.action");
            response = http.post(postData);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(response) == false) {
            // Line breaks are removed and the text is trimmed so that whitespace before the XML
            // declaration does not make the parser reject the document.
            response = response.replace("\r\n", "");
            response = response.replace("\n", "");
            response = response.trim();
            try {
                final XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                final XmlPullParser parser = factory.newPullParser();
                parser.setInput(new StringReader(response));

                int eventType = parser.getEventType();
                // elemName always holds the most recent start or end tag name, and text events are
                // credited to it.
                String elemName = null, text = null, code = null;
                boolean member = false, phoneSupport = false, productPurchased = false;
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    switch (eventType) {
                        case XmlPullParser.START_DOCUMENT:
                            break;
                        case XmlPullParser.START_TAG:
                            elemName = parser.getName();
                            if (elemName.equals("result")) {
                                if (parser.getAttributeCount() > 0) {
                                    code = parser.getAttributeValue(null, "code");
                                    // Any code other than P0000 returns at once with every flag
                                    // false, while a result tag without attributes keeps code null
                                    // and carries on.
                                    if ("P0000".equals(code) == false)
                                        return new VerifyResult(code);
                                }
                            }
                            break;
                        case XmlPullParser.END_TAG:
                            elemName = parser.getName();
                            if ("result".equals(elemName))
                                return new VerifyResult(code, member, phoneSupport, productPurchased);
                            break;
                        case XmlPullParser.TEXT:
                            text = parser.getText();
                            // Whitespace-only text between tags is skipped so that it cannot
                            // overwrite a flag.
                            if (TextUtils.isEmpty(text) == false && TextUtils.isEmpty(text.trim()) == false) {
                                if ("member_yn".equals(elemName)) {
                                    // Only the exact text "Y" counts as yes; "y" or " Y" gives
                                    // false because the text is not trimmed.
                                    member = "Y".equals(text);
                                } else if ("phone_sprt_yn".equals(elemName)) {
                                    phoneSupport = "Y".equals(text);
                                } else if ("prod_purchase_yn".equals(elemName))
                                    productPurchased = "Y".equals(text);
                            }
                            break;
                        default:
                            break;
                    }
                    eventType = parser.next();
                }
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // ret is never assigned, so null comes back when there is no response, a parse error
        // occurs, or the document ends without closing result.
        return ret;
    }
}
