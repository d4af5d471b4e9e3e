/*
 * Factory that hands out an IWebComRequest chosen by an integer type constant.
 */
package kr.tj.realmasterassist.webcom;

public class WebComManager {
    public static final int WEB_COM_WEBSERVICE = 0;
    public static final int WEB_COM_JASON = 1;

    public static IWebComRequest getWebCom(int pType) {
        IWebComRequest webcom = null;
        // Each branch, including the default for unrecognised values, creates a new WebService, so
        // the result is never null.
        switch(pType) {
            case WEB_COM_WEBSERVICE:
                webcom = new WebService();
                break;
            case WEB_COM_JASON:
                webcom = new WebService();
                break;
            default:
                webcom = new WebService();
        }

        return  webcom;
    }
}
