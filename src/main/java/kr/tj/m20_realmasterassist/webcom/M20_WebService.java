/*
 * Calls SOAP operations of an ASP.NET .asmx web service through ksoap2 and wraps the replies in
 * the shared ReValString and ReValDataSet result types. Each public method builds a request object
 * named after its operation and fills its parameters, most of which include the server type given
 * at construction as a routing key. It then hands the envelope to one of two private helpers. Both
 * helpers first probe HOST on port 80 with a plain TCP connect, then call the endpoint and read
 * reply property 0 as a check value and property 1 as the payload. Failures are swallowed and show
 * up only as an unfilled or partly filled result.
 */
package kr.tj.m20_realmasterassist.webcom;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.commonModules.xmlparse.ReValDataSet;
import kr.tj.commonModules.xmlparse.ReValString;
import kr.tj.commonModules.xmlparse.ssdXmlParsing;
import kr.tj.m20_realmasterassist.common.M20_ServerURLManager;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * WebService를 통해 서버와 통신 함
 */

public class M20_WebService implements M20_IWebComRequest {
    /**
     * Milliseconds, used both as the TCP probe's connect timeout and as the HTTP transport
     * timeout, so an unreachable server can cost up to 10 s in the probe alone.
     */
    private final static int	TIME_OUT = 10000;
    /**
     * Only the reachability probe uses this host, taken from the tj.server.address system property
     * with a built-in fallback; it is separate from the address inside _URL.
     */
    private final static	String HOST= System.getProperty("tj.server.address", "203.0.113.10");

    /**
     * These are static, so the namespace and endpoint are resolved once when the class loads, and
     * every operation posts to the same .asmx endpoint.
     */
    private final static String _NAMESPACE = M20_ServerURLManager.getURL(3);
    private final static String _URL = M20_ServerURLManager.getURL(0) + "/web_service/Service1.asmx";

    /**
     * Routing key sent with most requests, under servergubun or, for the order-song query, under
     * tb_nm.
     */
    private String m_strServerType = "";

    public M20_WebService (String strServerType)
    {
        m_strServerType = strServerType;
    }


    //소켓 리치어블 확인
    private boolean isReachable(String ip, int port, int timeout){
        // Opens a throwaway connection only to test whether something accepts TCP on ip:port
        // within timeout ms; any IOException, including a timeout, counts as unreachable, and only
        // its message is logged.
        boolean connected = false;

        try {
            Socket socket = new Socket();
            socket.connect(new InetSocketAddress(ip, port), timeout);
            connected = true;
            socket.close();
        } catch (IOException e) {
            TjLog.d("WebService isReachable", e.getMessage());

            connected = false;
        }

        return connected;
    }

    //검색 결과만(String/String) 리턴
    private ReValString requestToWebService(String strWebMethodName, SoapSerializationEnvelope envelope)
    {
        SoapObject responseData;
        SoapPrimitive resSoap;
        Object responseReturn;
        ReValString strErrMsg =  new ReValString();
        HttpTransportSE httpTransportSE= new HttpTransportSE(_URL, TIME_OUT);
        // ksoap2's debug flag keeps the raw request and response text on the transport object.
        httpTransportSE.debug = true;

        try
        {
            // When the probe fails, no SOAP call is made and the freshly constructed result is
            // returned untouched.
            if(!isReachable(HOST, 80, TIME_OUT))
                return strErrMsg;

            httpTransportSE.call(strWebMethodName, envelope);
            responseReturn = envelope.getResponse();

            // Only a SoapObject reply is read; any other reply leaves the result unset.
            if(responseReturn instanceof SoapObject)
            {
                responseData = (SoapObject)envelope.getResponse();

                // The reply is expected to hold two children, index 0 a primitive check value and
                // index 1 the payload; any other shape throws and ends in the catch below, keeping
                // whatever was already set.
                resSoap = (SoapPrimitive) responseData.getProperty(0);
                strErrMsg.set_reChkVal(resSoap.toString());
                // A payload that is not a primitive is stored as "", whereas the dataset helper
                // stores null in the same case.
                responseReturn = responseData.getProperty(1);
                if(responseReturn instanceof SoapPrimitive)
                {
                    resSoap = (SoapPrimitive) responseData.getProperty(1);
                    strErrMsg.set_reVal(resSoap.toString());
                }
                else
                {
                    //데이타 결과값 null인 경우
                    strErrMsg.set_reVal("");
                }
            }
        }
        catch(SocketTimeoutException e)
        {
            // Timeouts and all other errors are handled alike: the trace is printed and the result
            // is returned as filled up to the point of failure.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return strErrMsg;
    }

    //Dataset(String/DataSet) 리턴
    private ReValDataSet requestToWebServiceDs(String strWebMethodName, SoapSerializationEnvelope envelope)
    {
        // Follows the same flow as requestToWebService, except that the payload string is XML that
        // is parsed into the value.
        SoapObject responseData;
        SoapPrimitive resSoap;
        Object responseReturn;
        ReValDataSet strErrMsg =  new ReValDataSet();
        String strXml = "";

        HttpTransportSE httpTransportSE= new HttpTransportSE(_URL, TIME_OUT);
        httpTransportSE.debug = true;

        try
        {
            if(!isReachable(HOST, 80, TIME_OUT))
                return strErrMsg;

            httpTransportSE.call(strWebMethodName, envelope);
            responseReturn = envelope.getResponse();

            if(responseReturn instanceof SoapObject)
            {
                responseData = (SoapObject)envelope.getResponse();

                resSoap = (SoapPrimitive) responseData.getProperty(0);
                strErrMsg.set_reChkVal(resSoap.toString());
                responseReturn = responseData.getProperty(1);

                TjLog.d("XML", "XML=" + responseReturn.toString());

                if(responseReturn instanceof SoapPrimitive)
                {
                    //XML을 String 변환
                    resSoap = (SoapPrimitive) responseData.getProperty(1);
                    strXml = resSoap.toString();

                    // The parser is built from the XML string, and its getData() result becomes
                    // the value returned to the caller.
                    ssdXmlParsing obXmlParse = new ssdXmlParsing(strXml);

                    strErrMsg.set_reVal(obXmlParse.getData());
                }
                else
                {
                    //데이타 결과값 null인 경우
                    strErrMsg.set_reVal(null);
                }
            }
        }
        catch(SocketTimeoutException e)
        {
            e.printStackTrace();
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        return strErrMsg;
    }

    @Override
    public ReValString M20_versionCheck(String versionGubun, String versionValue) {
        // The SOAPAction is the base URL plus "/" and the operation name; this and the element
        // name below must match the service's operation name exactly.
        final String strWebMethodName = M20_ServerURLManager.getURL(0) + "/WS_APP_VersionCheck";

        SoapObject request = new SoapObject(_NAMESPACE, "WS_APP_VersionCheck");
        // 110 is ksoap2's SOAP 1.1 version constant, and dotNet makes ksoap2 write parameters in
        // the namespace-qualified form that ASP.NET services expect.
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        envelope.dotNet = true;
        // The envelope holds a reference to request, so properties added after this call are still
        // sent.
        envelope.setOutputSoapObject(request);

        // The service binds parameters by these names, so they are wire names rather than local
        // labels.
        request.addProperty("servergubun", this.m_strServerType);		//ROUTINGKEY
        request.addProperty("versiongubun", versionGubun);
        request.addProperty("versionvalue", versionValue);

        return requestToWebService(strWebMethodName, envelope);
    }

    @Override
    public ReValString M20_registerationGCM(String OSGubun, String User, String GCMId) {

        final String strWebMethodName = M20_ServerURLManager.getURL(0) + "/WS_APP_RegistraionGCM";

        SoapObject request = new SoapObject(_NAMESPACE, "WS_APP_RegistraionGCM");
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        request.addProperty("servergubun", this.m_strServerType);		//ROUTINGKEY
        request.addProperty("OSGubun", OSGubun);
        // The user value is sent under the name PrivateNo.
        request.addProperty("PrivateNo", User);
        request.addProperty("GCMID", GCMId);

        return requestToWebService(strWebMethodName, envelope);
    }

    @Override
    public ReValDataSet M20_getModelList() {

        final String strWebMethodName = M20_ServerURLManager.getURL(0) + "/WS_APP_GetModelList";

        // Of all the operations, this is the only one that sends no parameters at all, not even
        // the routing key.
        SoapObject request = new SoapObject(_NAMESPACE, "WS_APP_GetModelList");
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        // Like the other dataset operations, the result's value may be null when the reply's
        // payload is not a primitive.
        return requestToWebServiceDs(strWebMethodName, envelope);

    }

    @Override
    public ReValDataSet M20_getDatabaseVer() {

        final String strWebMethodName = M20_ServerURLManager.getURL(0) + "/WS_TKM20APP_GET_DBVER";

        SoapObject request = new SoapObject(_NAMESPACE, "WS_TKM20APP_GET_DBVER");
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        request.addProperty("servergubun", this.m_strServerType);		//ROUTINGKEY

        return requestToWebServiceDs(strWebMethodName, envelope);
    }

    @Override
    public ReValDataSet M20_getSongList(String songDate, String dataGubun)
    {

        final String strWebMethodName = M20_ServerURLManager.getURL(0) + "/WS_TKM20APP_GET_SEARCHDATA_NEW";

        SoapObject request = new SoapObject(_NAMESPACE, "WS_TKM20APP_GET_SEARCHDATA_NEW");
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        request.addProperty("servergubun", this.m_strServerType);		// ROUTINGKEY
        request.addProperty("datagubun", dataGubun);
        request.addProperty("songdate", songDate);

        return requestToWebServiceDs(strWebMethodName, envelope);
    }

    @Override
    public ReValDataSet M20_getADVersionCheck(String appGubun, String idx) {
        final String strWebMethodName = M20_ServerURLManager.getURL(0) + "/WS_APP_ADVersionQuery";

        SoapObject request = new SoapObject(_NAMESPACE, "WS_APP_ADVersionQuery");
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        request.addProperty("servergubun", this.m_strServerType);		// ROUTINGKEY
        request.addProperty("app_gubun", appGubun);					// 구분
        request.addProperty("idx", idx);						// idx

        return requestToWebServiceDs(strWebMethodName, envelope);
    }

    @Override
    public ReValDataSet M20_getTJStoreKaraoke_OrderSongNum(String strUserId, String strMusicno)
    {
        final String strWebMethodName = M20_ServerURLManager.getURL(0) + "/WS_TKM20APP_GET_TJSTOREKARAOKE_ORDERSONGNUM";

        SoapObject request = new SoapObject(_NAMESPACE, "WS_TKM20APP_GET_TJSTOREKARAOKE_ORDERSONGNUM");
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        request.addProperty("str_userid", strUserId);                    // UserId
        request.addProperty("str_musicmno", strMusicno);                // 곡번호
        // Here the routing key travels as tb_nm rather than servergubun, and the music number
        // travels as str_musicmno.
        request.addProperty("tb_nm", this.m_strServerType);		// ROUTINGKEY

        return requestToWebServiceDs(strWebMethodName, envelope);

    }

}
