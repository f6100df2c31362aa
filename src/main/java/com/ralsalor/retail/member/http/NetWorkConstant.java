/*
 * Relative URLs joined to the Retrofit base URL; the "?method=..." ones carry the remote method
 * name, which BaseInterceptor reads when signing non-GET requests.
 */
package com.ralsalor.retail.member.http;

public class NetWorkConstant {

    public final static String UPLOAD_IMAGE_FILE_VALUE = "/api/upbigfile";

    public static final String GRANT_TICKET_VALUE = "?method=com.ralsalor.boss.center.soa.ticket.ITicketService.grantTicket";

    public static final String WX_AUTH_URL = "?method=com.ralsalor.boss.center.soa.IHomepageHandleService.getHuifuPopup";

    public static final String GET_PAY_CONFIG = "h5ShopPay/getPayConfig";

    public static final String GET_AGREEMENT_WITH_VERSION = "?method=com.ralsalor.bp.conf.client.IPublicConfigService.getAgreementWithVersion";
}
