/*
 * Declares the network channel's native handlers, one per request the other side can make, each
 * answering through the TDFEvent it receives. The channel name suffix is fixed to "network" and is
 * final, so subclasses cannot change it.
 */
package com.aldano.aldano_network.tdfnative.constants;

import com.melbera.tdf_channel.common.TDFBasePlugin;
import com.melbera.tdf_channel.event.TDFEvent;

public abstract class ITDFManagerNetData extends TDFBasePlugin {
   public abstract void getBaseUrl(TDFEvent event);
   public abstract void getLogEnable(TDFEvent event);
   public abstract void getApiSecret(TDFEvent event);
   public abstract void getQueryParameters(TDFEvent event);
   public abstract void getBodyParameters(TDFEvent event);
   public abstract void getHeaders(TDFEvent event);
   public abstract void getFindProxy(TDFEvent event);

   @Override
    public final String getChannelNameSuffix() {
      return "network";
    }
}
