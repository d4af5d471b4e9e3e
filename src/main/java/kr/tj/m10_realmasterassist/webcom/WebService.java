/*
 * Implements the web requests as SOAP 1.1 calls over HTTP using ksoap2. Each public method builds
 * a SoapObject named after a remote method, wraps it in a .NET-style envelope, adds the server
 * type and its arguments as properties, and passes the envelope to one of two private senders.
 * Both senders first probe HOST on port 80, then call the service at _URL, reading property 0 of
 * the reply as the check value and property 1 as the payload. They differ only in how the payload
 * is kept: as a plain string, or parsed from XML into a data set.
 */
package kr.tj.m10_realmasterassist.webcom;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketTimeoutException;

import kr.tj.commonModules.TjLog.TjLog;
import kr.tj.commonModules.xmlparse.ReValDataSet;
import kr.tj.commonModules.xmlparse.ReValString;
import kr.tj.commonModules.xmlparse.ssdXmlParsing;
import kr.tj.m10_realmasterassist.common.ServerURLManager;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class WebService implements IWebComRequest{
	
	/**
	 * Host probed before every request; read from the tj.server.address system property, with a
	 * fixed fallback.
	 */
	private static final String		HOST		= System.getProperty("tj.server.address", "203.0.113.10");
	/**
	 * Milliseconds; used both as the connect timeout in the probe and as the HTTP transport
	 * timeout, so one request can wait up to this long in the probe and again in the SOAP call.
	 */
	private static final int		TIME_OUT	= 10000;
	/**
	 * _NAMESPACE and _URL are computed once at class load, so later changes to what
	 * ServerURLManager.getURL returns do not reach this class.
	 */
	private static final String		_NAMESPACE = ServerURLManager.getURL(3);
	private static final String		_URL	= ServerURLManager.getURL(0) + "/web_service/Service1.asmx";
	
	/**
	 * Sent as servergubun in every request except getModelList.
	 */
	private String	m_strServerType;
	
	public WebService(String strServerType) {
		m_strServerType = strServerType;
	}
	
	/**
	 * Returns true only if a TCP connect to host:port completes within timeout milliseconds. Any
	 * IOException, including a timeout or an unresolvable host, is logged and yields false, and
	 * the finally block closes the socket on both the success and failure paths.
	 */
	private boolean isReachable(String host, int port, int timeout) {		
        boolean reachable = false;
        Socket socket = null;
        try {
            socket = new Socket();
            SocketAddress socketAddress = new InetSocketAddress(host, port);
            socket.connect(socketAddress, timeout);
 
            return true;
        } catch (IOException e) {
            reachable = false;
            TjLog.d("WebService isReachable", e.getMessage());
        } finally {
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException e) {
                    TjLog.d("WebService isReachable", "Error while closing socket");
                }
            }
        }
        return reachable;
    }
	
	/**
	 * Sends the envelope with strUrl as the SOAP action and fills a ReValString from the reply. On
	 * a failed probe, a reply that is not a SoapObject, or any exception, it returns the object
	 * with only the fields set before that point.
	 */
	private ReValString requestToWebService(String strUrl, SoapSerializationEnvelope envelope) {
		ReValString		reVal = new ReValString();
		HttpTransportSE	transport = new HttpTransportSE(_URL, TIME_OUT);
		
		// debug makes ksoap2 keep the raw request and response text on this transport, which is a
		// local object discarded when the method returns.
		transport.debug = true;
		
		try {
			if (isReachable(HOST, 80, TIME_OUT)) {
				transport.call(strUrl, envelope);	
			
				// Any other reply type leaves both fields untouched.
				if (envelope.getResponse() instanceof SoapObject) {
				    SoapObject sb = (SoapObject) envelope.getResponse();
				    // Property 0 must be a SoapPrimitive; any other type throws
				    // ClassCastException, which the catch below handles.
				    reVal.set_reChkVal(((SoapPrimitive)sb.getProperty(0)).toString());
				    
				    Object obj = sb.getProperty(1);
				    if( obj instanceof SoapPrimitive ) {
				        reVal.set_reVal(((SoapPrimitive)obj).toString());
				    } else {
				    	// A non-primitive payload, such as a nested object, is stored as an empty
				    	// string rather than left unset.
				    	reVal.set_reVal("");
				    }
				}
			}
		} catch(SocketTimeoutException e) {
			// SocketTimeoutException must be caught before Exception for this to compile; both
			// handlers only print the stack trace and fall through to return reVal.
			e.printStackTrace();
		}catch(Exception e) {
			e.printStackTrace();
		}
		
		return reVal;
	}
	
	/**
	 * Same flow as requestToWebService, except that the payload string in property 1 is XML, which
	 * ssdXmlParsing turns into the data set.
	 */
	private ReValDataSet requestToWebServiceDs(String strUrl, SoapSerializationEnvelope envelope) {
		ReValDataSet	reVal = new ReValDataSet();
		HttpTransportSE	transport = new HttpTransportSE(_URL, TIME_OUT);
		
		transport.debug = true;
		
		try {
			if (isReachable(HOST, 80, TIME_OUT)) {
				transport.call(strUrl, envelope);	
			
				if (envelope.getResponse() instanceof SoapObject) {
				    SoapObject sb = (SoapObject) envelope.getResponse();
				    reVal.set_reChkVal(((SoapPrimitive)sb.getProperty(0)).toString());
				 				    
				    Object obj = sb.getProperty(1);
				    
				    TjLog.d("XML", "XML=" +obj.toString());
				    if( obj instanceof SoapPrimitive ) {
				    	ssdXmlParsing parsing = new ssdXmlParsing(obj.toString());
				    	
				    	reVal.set_reVal(parsing.getData());
				    	
				    } else {
				    	// A non-primitive payload sets the data explicitly to null, so callers
				    	// must null-check it.
				    	reVal.set_reVal(null);
				    }
				}
			}
		} catch(SocketTimeoutException e) {
			e.printStackTrace();
		}catch(Exception e) {
			e.printStackTrace();
		}
		
		return reVal;
	}
	
	@Override
	public ReValString versionCheck(String versionGubun, String versionValue) {
		// 만들고자 하는 메소드명
		String METHOD_NAME = "WS_APP_VersionCheck";

		// 요청 URL 전용 생성
		String strUrl = ServerURLManager.getURL(0) + "/" + METHOD_NAME;
		
		// 해당 Namespace에 해당 Method명으로 SOAP을 생성함
		SoapObject inEntity = new SoapObject(_NAMESPACE, METHOD_NAME);
		
		// 만든 SOAP OBJECT 을 Envelop에 씌운다.
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		// dotNet makes ksoap2 write parameters in the form an ASMX service expects.
		envelope.dotNet = true;
		// The envelope keeps a reference to inEntity, so properties added after this line are
		// still sent.
		envelope.setOutputSoapObject(inEntity);
		
		// 메소드가 여러가지 일 경우 addproperty를 여러번 쓰면됨.
		inEntity.addProperty("servergubun", m_strServerType);
		
		inEntity.addProperty("versiongubun",versionGubun);		
		inEntity.addProperty("versionvalue", versionValue);
		
		return requestToWebService(strUrl, envelope);
	}
	
	@Override
	public ReValString registerationGCM(String osGubun, String privateNo, String gcmId) {
		// 만들고자 하는 메소드명
		String METHOD_NAME = "WS_APP_RegistraionGCM";

		// 요청 URL 전용 생성
		String strUrl = ServerURLManager.getURL(0) + "/" + METHOD_NAME;
		
		// 해당 Namespace에 해당 Method명으로 SOAP을 생성함
		SoapObject inEntity = new SoapObject(_NAMESPACE, METHOD_NAME);
		
		// 만든 SOAP OBJECT 을 Envelop에 씌운다.
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(inEntity);
		
		// 메소드가 여러가지 일 경우 addproperty를 여러번 쓰면됨.
		inEntity.addProperty("servergubun", m_strServerType);
		// These property names are matched by the remote method, so a typo here fails only at run
		// time, not at compile time.
		inEntity.addProperty("OSGubun",osGubun);		
		inEntity.addProperty("PrivateNo", privateNo);
		inEntity.addProperty("GCMID", gcmId);
		
		return requestToWebService(strUrl, envelope);
	}
	
	@Override
	public ReValDataSet getModelList() {
		// 만들고자 하는 메소드명
		String METHOD_NAME = "WS_APP_GetModelList";

		// 요청 URL 전용 생성
		String strUrl = ServerURLManager.getURL(0) + "/" + METHOD_NAME;
		
		// 해당 Namespace에 해당 Method명으로 SOAP을 생성함
		SoapObject inEntity = new SoapObject(_NAMESPACE, METHOD_NAME);
		
		// 만든 SOAP OBJECT 을 Envelop에 씌운다.
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		// No properties are added, so unlike the other requests, servergubun is not sent.
		envelope.dotNet = true;
		envelope.setOutputSoapObject(inEntity);
		
		return requestToWebServiceDs(strUrl, envelope);
	}
	
	@Override
	public ReValDataSet getSongList(String songVersion) {
		// 만들고자 하는 메소드명
		String METHOD_NAME = "WS_APP_SongSearchList_New";

		// 요청 URL 전용 생성
		String strUrl = ServerURLManager.getURL(0) + "/" + METHOD_NAME;
		
		// 해당 Namespace에 해당 Method명으로 SOAP을 생성함
		SoapObject inEntity = new SoapObject(_NAMESPACE, METHOD_NAME);
		
		// 만든 SOAP OBJECT 을 Envelop에 씌운다.
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(inEntity);
		
		// 메소드가 여러가지 일 경우 addproperty를 여러번 쓰면됨.
		inEntity.addProperty("servergubun", m_strServerType);
		inEntity.addProperty("SongVersion", songVersion);
		
		return requestToWebServiceDs(strUrl, envelope);
	}
	
	@Override
	public ReValDataSet getADVersionCheck(String app_gubun, String idx) { 
		// 만들고자 하는 메소드명
		String METHOD_NAME = "WS_APP_ADVersionQuery";

		// 요청 URL 전용 생성
		String strUrl = ServerURLManager.getURL(0) + "/" + METHOD_NAME;
		
		// 해당 Namespace에 해당 Method명으로 SOAP을 생성함
		SoapObject inEntity = new SoapObject(_NAMESPACE, METHOD_NAME);
		
		// 만든 SOAP OBJECT 을 Envelop에 씌운다.
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(inEntity);
		
		// 메소드가 여러가지 일 경우 addproperty를 여러번 쓰면됨.
		inEntity.addProperty("servergubun", m_strServerType);
		inEntity.addProperty("app_gubun", app_gubun);
		inEntity.addProperty("idx", idx);
		
		// The reply payload is parsed from XML into a ReValDataSet by requestToWebServiceDs.
		return requestToWebServiceDs(strUrl, envelope);
	}
}
