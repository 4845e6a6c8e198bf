/*
 * Keeps a product description's HTML and a seller id. Each time the HTML is set, the image URL
 * list is rebuilt from it; until then getImages returns null.
 */
package com.brilelor.wwd.redpag.model.goods;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class GoodsDescModelNew {
    private List<String> images;

    private String pcDescContent;

    private String sellerId;

    public GoodsDescModelNew(){
        System.out.println("aaa");
    }
    public List<String> getImages(){
        return images;
    }

    public String getPcDescContent() {
        return pcDescContent;
    }

    public void setPcDescContent(String pcDescContent) {
        this.pcDescContent = pcDescContent;

        //解析图片集合
        String[] ss = StringUtils.splitByWholeSeparator(this.pcDescContent ,"<img");
        images = new ArrayList<String>();
        for(String s : ss){
            String imgUrl = StringUtils.substringBetween(s ,"src=\"" ,"\"");
            if(StringUtils.isNotEmpty(imgUrl)) {
                imgUrl = "https:" +imgUrl;
                images.add(imgUrl);
                System.out.println(imgUrl);
            }
        }
    }



    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }


}
