/*
 * Calls SOAP methods of an ASMX web service through ksoap2 and wraps the replies in return-value
 * objects. Each public method builds a request object in the configured namespace, attaches it to
 * a .NET-style SOAP 1.1 envelope with its parameters, and hands the action URL to one of two
 * shared helpers. Both helpers first probe a fixed host with a plain TCP connect, then post to the
 * service endpoint and read the reply's first property as a check code and its second as the
 * payload. requestToWebService keeps the payload as text, while requestToWebServiceDs parses it
 * into a DataTable. Failures are printed and yield default-valued results instead of exceptions.
 */
package kr.tj.realmasterassist.webcom;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;

import kr.tj.modcom.util.TjLog;
import kr.tj.realmasterassist.common.GlobalVar;
import kr.tj.realmasterassist.common.ServerURLManager;
import kr.tj.realmasterassist.xmlparse.ReValDataSet;
import kr.tj.realmasterassist.xmlparse.ReValString;
import kr.tj.realmasterassist.xmlparse.ssdXmlParsing;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class WebService implements IWebComRequest {
    private String _serverType = GlobalVar.getInstance().get_serverTypeFull();

    // -- 인터넷 접속 확인 --
    private static final String HOST = "203.0.113.10";
    /**
     * Milliseconds, used both as the TCP probe's connect timeout and as the HTTP transport
     * timeout, so one request can wait about 10 s for the probe and another 10 s for the call.
     */
    private static final int TIME_OUT = 10000;

    /**
     * Namespace for every request SoapObject, resolved once when the class initialises.
     */
    private static final String _NAMESPACE = ServerURLManager.getURL(3);
    /**
     * Every request posts to this single endpoint; the per-method URL is used only as the SOAP
     * action.
     */
    private static final String _URL = ServerURLManager.getURL(0) + "/web_service/Service1.asmx";

    /**
     * Returns true only if a TCP connection to address:port opens within timeout milliseconds; any
     * IOException, including a connect timeout, is logged and yields false. The socket is closed
     * straight after connecting, so no data is sent.
     */
    private boolean isReachable(String address, int port, int timeout) {
        boolean reachable = false;
        Socket socket;

        try {
            socket = new Socket();
            socket.connect(new InetSocketAddress(address, port), timeout);
            socket.close();

            reachable = true;

        } catch (IOException ex) {
            TjLog.d("WebService isReachable", ex.getMessage());
        }

        return reachable;
    }

    /**
     * Sends the envelope and returns the check code and the payload text. If the reply is not a
     * SoapObject, the result stays ("", ""); on any exception, including a failed cast, whatever
     * was set before the failure is returned.
     */
    private ReValString requestToWebService(String url, SoapSerializationEnvelope envelope) {
        ReValString revalString = new ReValString();

        HttpTransportSE transport = new HttpTransportSE(_URL, TIME_OUT);
        transport.debug = true;

        try {
            // When the probe to HOST on 80 fails, no request is sent and the result keeps its
            // defaults ("", "").
            if(isReachable(HOST, 80, TIME_OUT)) {
                transport.call(url, envelope);
                // Only a SoapObject response is read; any other response type leaves the defaults
                // in place.
                if(envelope.getResponse() instanceof SoapObject) {
                    SoapObject resultSoapobj = (SoapObject)envelope.getResponse();
                    // Property 0 must be a SoapPrimitive holding the status code; otherwise the
                    // cast throws and the catch below returns the defaults.
                    revalString.set_reChkVal(((SoapPrimitive) resultSoapobj.getProperty(0)).toString());

                    // Property 1 carries the payload; a value that is not a primitive is stored as
                    // an empty string.
                    Object vObj = resultSoapobj.getProperty(1);
                    if(vObj instanceof SoapPrimitive) {
                        String xml = vObj.toString();
                        revalString.set_reVal(xml);
                    } else
                        revalString.set_reVal("");
                }
            }
        } catch(SocketTimeoutException stex) {
            // A transport timeout is printed like any other exception, and the partly filled
            // result is still returned.
            stex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return revalString;
    }

    /**
     * Follows the same flow as requestToWebService, but the payload is XML parsed by ssdXmlParsing
     * into a DataTable. The default result is ("", null), so callers must null-check get_reVal
     * when the probe fails, the reply is not a SoapObject, the payload is not a primitive, or an
     * exception occurs.
     */
    private ReValDataSet requestToWebServiceDs(String url, SoapSerializationEnvelope envelope) {
        ReValDataSet revalDataSet = new ReValDataSet();

        HttpTransportSE transport = new HttpTransportSE(_URL, TIME_OUT);
        transport.debug = true;

        try {
            if(isReachable(HOST, 80, TIME_OUT)) {
                transport.call(url, envelope);
                if(envelope.getResponse() instanceof SoapObject) {
                    SoapObject resultSoapobj = (SoapObject) envelope.getResponse();
                    revalDataSet.set_reChkVal(((SoapPrimitive) resultSoapobj.getProperty(0)).toString());

                    Object vObj = resultSoapobj.getProperty(1);
                    // Logs the raw payload before the type check; a null property would throw here
                    // and be caught, leaving the table null.
                    TjLog.d("XML", "XML=" + vObj.toString());
                    if (vObj instanceof SoapPrimitive) {
                        // Any exception from parsing falls to the catch below, leaving the check
                        // code set but the table null.
                        ssdXmlParsing xp = new ssdXmlParsing(vObj.toString());
                        revalDataSet.set_reVal(xp.getData());
                    } else
                        revalDataSet.set_reVal(null);
                }
            }
        } catch(SocketTimeoutException stex) {
            stex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return  revalDataSet;
    }

    /**
     * Needs no setup: the endpoint and namespace are static, and _serverType is read from
     * GlobalVar at construction.
     */
    public WebService() {

    }

    @Override
    public ReValString versionCheck(String versionGubun, String versionValue) {
        // Each public method follows the same order: create the request object, create the SOAP
        // 1.1 envelope, mark it dotNet, attach the object, then add the properties. Adding
        // properties after setOutputSoapObject still works because the envelope holds the same
        // object reference.
        String methodName = "WS_APP_VersionCheck";
        // The action is the server base URL joined to the method name, e.g. base +
        // "/WS_APP_VersionCheck".
        String url = ServerURLManager.getURL(0) + "/" + methodName;

        SoapObject reqSoapObj = new SoapObject(_NAMESPACE, methodName);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        // Setting dotNet to true switches ksoap2 to the namespace handling that .NET ASMX services
        // expect.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(reqSoapObj);

        // Every call except getModelList sends the full server type under "servergubun", read from
        // GlobalVar afresh on each call.
        reqSoapObj.addProperty("servergubun", GlobalVar.getInstance().get_serverTypeFull());
        reqSoapObj.addProperty("versiongubun", versionGubun);
        reqSoapObj.addProperty("versionvalue", versionValue);

        return requestToWebService(url, envelope);
    }

    @Override
    public ReValString registerationGCM(String OSGubun, String privateNo, String gcmID) {
        String methodName = "WS_APP_RegistraionGCM";
        String url = ServerURLManager.getURL(0) + "/" + methodName;
        SoapObject reqSoapObj = new SoapObject(_NAMESPACE, methodName);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        envelope.dotNet = true;
        envelope.setOutputSoapObject(reqSoapObj);

        reqSoapObj.addProperty("servergubun", GlobalVar.getInstance().get_serverTypeFull());
        // Property names are XML element names and so case-sensitive, e.g. "PrivateNo" and
        // "GCMID".
        reqSoapObj.addProperty("OSGubun", OSGubun);
        reqSoapObj.addProperty("PrivateNo", privateNo);
        reqSoapObj.addProperty("GCMID", gcmID);

        return requestToWebService(url, envelope);
    }

    @Override
    public ReValDataSet getModelList() {
        // Sends no parameters at all, not even servergubun, and parses the reply into a table.
        String methodName = "WS_APP_GetModelList";
        String url = ServerURLManager.getURL(0) + "/" + methodName;
        SoapObject reqSoapObj = new SoapObject(_NAMESPACE, methodName);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        envelope.dotNet = true;
        envelope.setOutputSoapObject(reqSoapObj);

        return requestToWebServiceDs(url, envelope);
    }

    @Override
    public ReValDataSet getSongList(String searchKey) {
        String methodName = "WS_APP_SongSearchList_New";
        String url = ServerURLManager.getURL(0) + "/" + methodName;
        SoapObject reqSoapObj = new SoapObject(_NAMESPACE, methodName);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        envelope.dotNet = true;
        envelope.setOutputSoapObject(reqSoapObj);

        reqSoapObj.addProperty("servergubun", GlobalVar.getInstance().get_serverTypeFull());
        // The searchKey argument is sent under the name "SongVersion".
        reqSoapObj.addProperty("SongVersion", searchKey);

        return requestToWebServiceDs(url, envelope);
    }

    @Override
    public ReValDataSet getADVersionCheck(String idx, String adGubun) {
        String methodName = "WS_APP_ADVersionQuery";
        String url = ServerURLManager.getURL(0) + "/" + methodName;
        SoapObject reqSoapObj = new SoapObject(_NAMESPACE, methodName);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        envelope.dotNet = true;
        envelope.setOutputSoapObject(reqSoapObj);

        reqSoapObj.addProperty("servergubun", GlobalVar.getInstance().get_serverTypeFull());
        reqSoapObj.addProperty("app_gubun", idx);
        reqSoapObj.addProperty("idx", adGubun);

        return requestToWebServiceDs(url, envelope);
    }
}
