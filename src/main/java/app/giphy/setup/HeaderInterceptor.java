/*
 * Copies every entry of the shared SdkInfo.headers map onto a rebuilt copy of the request and
 * passes it down the chain. The map is read again on each request, so headers replaced by
 * ThemeColors.initialize apply to later requests.
 */
package app.giphy.setup;

import java.util.Iterator;
import java.util.Map;

import net.HttpResponse;
import net.RequestBuilder;
import net.RequestInterceptor;

import netchain.InterceptorChain;

import sdk.SdkInfo;

// Adds the SDK headers to every outgoing request.
public final class HeaderInterceptor implements RequestInterceptor {
   @Override
   public final HttpResponse intercept(InterceptorChain chain) {
      RequestBuilder builder = chain.request.newBuilder();
      Iterator iterator = SdkInfo.headers.entrySet().iterator();

      while(iterator.hasNext()) {
         Map.Entry entry = (Map.Entry)iterator.next();
         // Keys and values are cast to String, so a non-String entry in the map throws
         // ClassCastException here.
         builder.addHeader((String)entry.getKey(), (String)entry.getValue());
      }

      return chain.proceed(builder.build());
   }
}
