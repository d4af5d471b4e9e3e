// A small working replacement for the outside library ksoap2 (org.ksoap2.transport.HttpTransportSE),
// written from this project's callers: only the members they call.
package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.ksoap2.SoapEnvelope;

/**
 * Posts a SOAP 1.1 envelope over HttpURLConnection and reads the answer into the envelope.
 */
public class HttpTransportSE {

    private final String url;
    private final int timeout;

    public boolean debug;

    /**
     * timeout is in milliseconds, for both connecting and reading.
     */
    public HttpTransportSE(String url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    /**
     * Sends envelope.bodyOut with the given SOAPAction and sets envelope.bodyIn from the reply.
     * A 500 reply is read for its SOAP Fault; any other non-200 status is an IOException.
     */
    public void call(String soapAction, SoapEnvelope envelope) throws IOException {
        byte[] request = envelope.write().getBytes(StandardCharsets.UTF_8);

        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
            connection.setRequestProperty("SOAPAction", "\"" + (soapAction != null ? soapAction : "") + "\"");
            connection.setFixedLengthStreamingMode(request.length);

            OutputStream os = connection.getOutputStream();
            os.write(request);
            os.close();

            int status = connection.getResponseCode();
            InputStream is;
            if (status == HttpURLConnection.HTTP_OK)
                is = connection.getInputStream();
            else if (status == HttpURLConnection.HTTP_INTERNAL_ERROR && connection.getErrorStream() != null)
                is = connection.getErrorStream();
            else
                throw new IOException("HTTP request failed, HTTP status: " + status);

            try {
                envelope.parse(is);
            } finally {
                is.close();
            }
        } finally {
            connection.disconnect();
        }
    }
}
