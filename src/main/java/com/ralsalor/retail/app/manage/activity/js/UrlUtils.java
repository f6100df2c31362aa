/*
 * Appends one URL-encoded key=value query parameter to a URL, choosing the join from where the
 * first '?' and the first '#' sit so that, where possible, the parameter goes into the query
 * before the fragment. If key or value is null, the URL comes back unchanged.
 */
package com.ralsalor.retail.app.manage.activity.js;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UrlUtils {

    /**
     * url must be non-null whenever key and value are both non-null, because contains is called on
     * it.
     */
    public static String addQueryParams(String url, String key,String value){
        if(key != null && value != null){
            String retUrl = "";
            try{
                // URLEncoder turns "x y" into "x+y"; if encoding fails, retUrl stays empty and the
                // result carries "key=" with no value.
                retUrl = URLEncoder.encode(value,"utf-8");
            }catch (UnsupportedEncodingException e){
                e.printStackTrace();
            }
            StringBuilder sb = new StringBuilder();
            /** 先判断用户出入的url地址是否带有#号 */
            if(!url.contains("#")){
                //NOTMARK1
                sb.append(url);
                /**
                 * 如果用户输入的地址带有问号且没有'#',直接用'&'符号做连接;
                 * 特此说明几点如下：
                 * 1.（可以输入'#'号但是不能是参数中），这种情况下默认为非单页面；
                 * 2.按照标准写法地址带有参数的地址,标准写法，works!
                 * 3.类似于：url?a=a?&b=b
                 */
                if(url.contains("?")){
                    // Example: a.com/p?a=1 becomes a.com/p?a=1&k=v.
                    sb.append("&");
                    sb.append(key);
                    sb.append("=");
                    sb.append(retUrl);
                } else{
                    //用户输入地址既没有'#'号，且不包含'?'直接用'?'连接参数
                    sb.append("?");
                    // Example: a.com/p becomes a.com/p?k=v.
                    sb.append(key);
                    sb.append("=");
                    sb.append(retUrl);
                }
                url = sb.toString();

            }else{
                //当用户输入的url包含有'#'号的时候
                /**
                 * NOTMARK2
                 * 这个时候若用户输入的地址中包含有'？'号，那么'？'号必须位于所有'#'之前；且只能是第一个
                 * 例如：
                 * 1.www.xxx.com/index.html?a=a#/page1 正确;参考NOTNARK1
                 * 2.www.xxx.com/index#/page1?a=a 不正确；出现这种情况的解决办法是直接在链接地址尾部追加信息；
                 * 3.www.xxx.com/index?a=a#/page1?b=b 这种情况参数可以传入
                 * 4.www.xxx.com/index#/page1 #/page1 代表单页面连接的参数
                 */
                if(!url.contains("?")){
                    //这种情况的说明用户出入的地址中只有'#'号，没有'?'号，直接定位到'#'号，并且在前端增加'？'号
                    String params[] = url.split("#", 2);
                    // A limit of 2 splits at the first '#' only and keeps an empty tail, so
                    // a.com/i#/p becomes a.com/i?k=v#/p and a.com/i# becomes a.com/i?k=v#.
                    url = sb.append(params[0]).append("?").append(key).append("=").append(retUrl).append("#").append(params[1]).toString();
                }else{
                    /**
                     * NOTMARK3 若url中既有'?'又有'#',需要判断'#'出现的位置是否在'?'之前,若在之前，需要把后面内容拆分，
                     * 再然后组合后在拼接;把在'&'之后追加！
                     * 此处的做法是确保'?'一定在'#'的前面然后做连接，可参考NOTMARK中的1、2、3说明
                     */
                    //如果url中包含N个'#'号，那么取首次出现的下标位置
                    if(url.indexOf("#") < url.indexOf("?")){
                        //NOTMARK2
                        sb.append(url);
                        // Here '#' comes first, so the parameter is appended at the very end and
                        // lands inside the fragment: a.com/i#/p?a=1 gives a.com/i#/p?a=1&k=v.
                        sb.append("&");
                        sb.append(key);
                        sb.append("=");
                        sb.append(retUrl);
                    }else{
                        //直接定位，然后把内容拆分，见参考NOTMARK3
                        String[] params = url.split("#", 2);
                        // Here '?' precedes '#': a.com/i?a=1#/p splits into a.com/i?a=1 and /p and
                        // is rebuilt as a.com/i?a=1&k=v#/p.
                        sb.append(params[0]);
                        sb.append("&");
                        sb.append(key);
                        sb.append("=");
                        sb.append(retUrl);
                        sb.append("#");
                        sb.append(params[1]);
                    }
                    url = sb.toString();
                }
            }
        }

        return url;
    }


}
