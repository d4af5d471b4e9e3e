/*
 * Turns an XML string into a DataTable by running a pull parser over its UTF-8 bytes. Any element
 * whose name contains Table opens a new DataRow, leaf elements inside it become name-to-text
 * entries, and the closing Table element appends that row. Each getData call parses the stored
 * string again, and on an error the trace is printed and the rows built so far are returned.
 */
package kr.tj.commonModules.xmlparse;

import java.io.ByteArrayInputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class ssdXmlParsing {
	private final static String TABLE_NAME = "Table";

	String _strData;
	public ssdXmlParsing(String strData) {
		_strData = strData;
	}
	
	public DataTable getData(){
		return Parsing();
	}	
	
	private DataTable Parsing() {
		DataTable dt = new DataTable();
		
		try {
			XmlPullParser xpp = XmlPullParserFactory.newInstance().newPullParser();
			xpp.setInput(new ByteArrayInputStream(_strData.getBytes("UTF-8")), "UTF-8");
			int eventType = xpp.getEventType();
			DataRow row = null;
			String strName = "";
			String strValue = "";
			
			while (eventType != XmlPullParser.END_DOCUMENT) {					
			    switch (eventType) {
			        case XmlPullParser.START_DOCUMENT:
			            break;
			        case XmlPullParser.START_TAG:
			        	strName = xpp.getName();
			        	strValue = "";
			            if (strName.contains(TABLE_NAME)) {
			            	row = new DataRow();
			            }
			            break;
			        case XmlPullParser.TEXT:
			        	strValue = xpp.getText();
			            break;
			        case XmlPullParser.END_TAG:
			        	String tag = xpp.getName();			            
			        	// Only a tag that closes right after its own start is stored, so wrapper
			        	// elements whose last child ended just before them are skipped.
			        	if(row != null && strName.equals(tag)) row.put(tag, strValue);
			        	if (tag.contains(TABLE_NAME))
			        		dt.addRow(row);
			            break;
			    }
			    eventType = xpp.next();
			}			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dt;
	}	
}
