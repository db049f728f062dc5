/*
 * Wraps a single header image string, which reads as null until setHeaderImg is called.
 */
package ixnorio.xiangbaba.com.bean;

public class EventImgMessage {

    private String headerImg;
    public String getHeaderImg() {
        return headerImg;
    }

    public void setHeaderImg(String headerImg) {
        this.headerImg = headerImg;
    }
}
