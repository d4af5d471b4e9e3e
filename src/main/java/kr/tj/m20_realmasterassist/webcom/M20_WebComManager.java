package kr.tj.m20_realmasterassist.webcom;

//웹 통신 매니저
public class M20_WebComManager {
    //Web Service 코드
    public static final int WEB_COM_WEBSERVICE = 0;            //웹 서비스 코드
    //JSON
    public static final int WEB_COM_JASON = 1;

    //Web Instance 생성 (구분 값과 관계없이 웹서비스 사용)
    public static M20_IWebComRequest getWebCom(int nWebComGubun, String strServerType)
    {
        M20_IWebComRequest objWebCom = null;
        // WEB_COM_JASON and any unknown value fall to default, so the result is always an
        // M20_WebService and never null.
        switch (nWebComGubun)
        {
            case WEB_COM_WEBSERVICE:
            default:
                objWebCom = new M20_WebService(strServerType);
                break;
        }
        return objWebCom;
    }
}
