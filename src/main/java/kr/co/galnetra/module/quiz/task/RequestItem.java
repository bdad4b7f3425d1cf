package kr.co.galnetra.module.quiz.task;

import android.util.ArrayMap;

import java.io.File;
import java.util.Map;

/**
 * 서버로 요청하기 위한 데이터를 조합하는데 사용
 */
public class RequestItem {

    /**
     * 서버에 요청하고자하는 URL 주소
     */
    public String targetUrl;

    /**
     * ServerTask.REQUEST_METHOD_XXX 참조 get, post 타입중 하나 매칭
     */
    public String targetMethodType;

    /**
     * 서버 요청시 사용할 헤더 데이터 Map
     */
    public Map<String, String> headerMap;

    /**
     * 서버 요청시 사용할 폼데이터 BOdy Map
     */
    public Map<String, String> bodyMap;

    /**
     * 서버 요청시 사용할 파일 File Map
     */
    public ArrayMap<String, File> fileMap;

}
