package com.ralsalor.mobile.codereader;

/**
 * <pre>
 * 读取扫码枪字符的方法
 * </pre>
 *
 */
public interface OnKeyCodeReadListener {
    /**
     * 通知接收到扫描结果。
     *
     * @param code   扫码枪所读取到的码。
     * @param keyCode 扫码枪读取完毕后，最后接收到的键事件。
     *                <pre>
     *                如果此值为<br>
     *                {@link KeyEvent.KEYCODE_ENTER}://回车 表示扫码枪数据
     *                已读取完毕。
     *                </pre>
     * @param isEnd   表示此次读取是否完成
     */
    void onKeyCodeRead(String code, int keyCode, boolean isEnd);
}
