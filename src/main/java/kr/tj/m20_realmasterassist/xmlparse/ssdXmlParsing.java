/*
 * Turns an XML string into a DataTable with an XmlPullParser, re-parsing the stored string on each
 * getData call. An element whose name contains "Table" starts a new DataRow; a closing tag that
 * matches the last opened tag stores the latest text under that tag name; closing the "Table"
 * element appends the row. A parse error is printed and the rows collected so far are returned.
 */
package kr.tj.m20_realmasterassist.xmlparse;

import java.io.ByteArrayInputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class ssdXmlParsing {

	private static final String TABLE_NAME = "Table";
	String _strData;
	
	public ssdXmlParsing(String strXml) {
		_strData = strXml;
	}
	
	public DataTable getData() {
		return Parsing();
	}
	
	private DataTable Parsing() {
		DataTable returnData = new DataTable();
		
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser xpp = factory.newPullParser();
			
			
			xpp.setInput(new ByteArrayInputStream(_strData.getBytes("UTF-8")), "UTF-8");
			int eventType = xpp.getEventType();
			String tag = "";
			String text = "";
			DataRow dataRow = null;
			
			while (eventType != XmlPullParser.END_DOCUMENT){
				
				switch (eventType){
					case XmlPullParser.START_TAG:
						tag = xpp.getName();
						// Reset so an element with no text, such as <A/>, stores "" rather than
						// the previous element's text.
						text = "";
						
						if( tag.contains(TABLE_NAME) ) {
							dataRow = new DataRow();
						}
						
						break;
						
					case XmlPullParser.TEXT:
						text = xpp.getText();
						
						break;
						
					case XmlPullParser.END_TAG:
						String endTag = xpp.getName();
						
						// only a closing tag matching the last opened tag holds a column value
						if( dataRow != null && tag.equals(endTag) ) {
							dataRow.put(endTag, text);
						}
						
						if( endTag.contains(TABLE_NAME) ) {
							returnData.addRow(dataRow);
						}
						
						break;
						
					}
				eventType = xpp.next();		
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return returnData;
	}
	
}
