package kr.tj.modcom.util;

import java.io.File;

public class Path {

    /**
     * 파일경로로부터 파일명만 추출한다(ext포함).
     *
     * @param filePath 파일경로
     * @return 파일명
     */
    public static String getFileName(String filePath) {
        // Only pos > 0 counts, so "/a.mp3" gives "", the same as a name with no separator. With
        // '/' as the separator, "/sdcard/a.mp3" gives "a.mp3".
        int pos = filePath.lastIndexOf( File.separatorChar );
        if ( pos > 0 ) return filePath.substring(pos+1, filePath.length());
        else return "";
    }

    /**
     * 대상 파일경로에서 파일명만을 추출한다. (ext미포함)
     * @param filePath  파일경로
     * @return 확장자 포함하지 않은 파일명.
     */
    public static String getFileNameWithoutExt(String filePath) {
        String fileName =  getFileName(filePath);
        return getFileNameWithoutExtFromFileName(fileName);
    }

    /**
     * 지정된 파일명으로부터 확장자를 제외한 파일명을 리턴한다.
     *
     * @param fileName 확장자를 제외하고 반환할 파일명.
     * @return ext를 제외한 파일명.
     */
    public static String getFileNameWithoutExtFromFileName(String fileName) {
        // "a.tar.gz" gives "a.tar". A name without a dot, or whose only dot is first as in
        // ".nomedia", gives "".
        int pos = fileName.lastIndexOf(".");
        if ( pos > 0 ) return fileName.substring(0, pos);
        else return "";
    }
    /**
     * 대상 파일경로의 폴더경로만을 추출한다.
     * @param filePath 파일경로
     * @return 디렉토리 경로.
     */
    public static String getFolderpath(String filePath) {
        // Keeps the trailing separator: "/sdcard/a.mp3" gives "/sdcard/".
        int pos = filePath.lastIndexOf(File.separatorChar);
        if ( pos > 0 ) return filePath.substring(0, pos+1);
        else return "";
    }

    /**
     * A leading separator makes element 0 empty, so "/a/b/c" with start 1 and size 2 gives "/a/b".
     * Too few elements gives "".
     */
    public static String getSubFolder(String folderName, int start, int size) {
        int end = start+size;
        String sReturn="";
        String[] arr = folderName.split(File.separator);
        if ( arr.length >= end ) {
            for(int i=start; i < end; i++) {
                sReturn += ("/" + arr[i]);
            }
        }
        return sReturn;
    }


}
