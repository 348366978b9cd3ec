/*
 * Performs a blocking HTTP GET and returns the whole response body as text, or null when anything
 * fails. makeServiceCall opens the connection and hands the buffered stream to
 * convertStreamToString, which reads it and closes it. Android does not allow network calls on the
 * main thread, so callers run it in a background task.
 */
package com.caltelix.nitvadnetwork.nitvad;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

public class HttpHandler {
    private static final String TAG = "HttpHandler";

    public HttpHandler(){
    }

    /**
     * Reads line by line and appends '\n' after each line, so a body of "a\r\nb" comes back as
     * "a\nb\n". A read error keeps the text read so far, and the stream is closed either way.
     */
    private String convertStreamToString(InputStream inputStream){
        Log.e(TAG, "convertStreamToString: " + inputStream.toString());
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder stringBuilder = new StringBuilder();

        String line;

        try{
            while ( (line=bufferedReader.readLine()) != null ){
                stringBuilder.append(line).append('\n');
            }
        }catch (IOException e){
            e.printStackTrace();
        }finally {
            try {
                inputStream.close();
            }catch (IOException e){
                e.printStackTrace();
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Every exception is logged and yields null, including a bad URL and the IOException that
     * getInputStream throws for an HTTP error status, so callers must handle a null body.
     */
    public String makeServiceCall(String reqUrl){
        String response = null;
        Log.e(TAG, "makeServiceCall: " + reqUrl );
        try {
            URL url = new URL(reqUrl);
            HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.connect();
            InputStream inputStream  = new BufferedInputStream(httpURLConnection.getInputStream());
            response = convertStreamToString(inputStream);
        }catch (MalformedURLException e){
            Log.e(TAG, "MalformedURLException: " + e.getMessage());
        }
        catch (ProtocolException e){
            Log.e(TAG, "ProtocolException: " + e.getMessage());
        }catch (IOException e){
            Log.e(TAG, "IOException: " + e.getMessage());
        }
        catch (Exception e) {
            Log.e(TAG, "Exception: " + e.getMessage());
        }
        return  response;
    }
}
