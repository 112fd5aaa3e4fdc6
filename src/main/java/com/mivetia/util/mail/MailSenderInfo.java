/*
 * Holds the settings and text of one plain-text mail for SimpleMailSender: server host and port,
 * sender and recipient, login name and password, whether login is needed, subject and body.
 * getProperties turns the server fields and the login flag into JavaMail session properties. The
 * other fields are read through getters when the message is built. Host and port have setters only
 * and are read only by getProperties.
 */
package com.mivetia.util.mail;

import java.util.Properties;

/**
 * 发送邮件所需的信息
 */
public class MailSenderInfo {
    private String mailServerHost;// 邮件服务器
    private String mailServerPort;// 端口
    private String fromAddress;// 发件人
    private String toAddress;// 收件人
    private String userName;// 登录邮件服务器的用户名
    private String password;// 密码
    /**
     * Defaults to false, so unless setValidate(true) is called the session gets mail.smtp.auth
     * false and SimpleMailSender passes no authenticator.
     */
    private boolean validate = false;// 是否需要身份验证
    private String subject;// 主题
    private String content;// 内容

    /**
     * 系统属性 mail.smtp.host / mail.smtp.port 有值时优先使用
     */
    public Properties getProperties() {
        Properties p = new Properties();
        // Properties.put rejects a null value with NullPointerException, so a host must come
        // either from the system property or from setMailServerHost; the same holds for the port
        // below.
        p.put("mail.smtp.host", System.getProperty("mail.smtp.host", mailServerHost));
        p.put("mail.smtp.port", System.getProperty("mail.smtp.port", mailServerPort));
        // Stored as the string true or false, which is the form JavaMail reads for this property.
        p.put("mail.smtp.auth", validate ? "true" : "false");
        return p;
    }

    public void setMailServerHost(String mailServerHost) {
        this.mailServerHost = mailServerHost;
    }

    public void setMailServerPort(String mailServerPort) {
        this.mailServerPort = mailServerPort;
    }

    public boolean isValidate() {
        return validate;
    }

    public void setValidate(boolean validate) {
        this.validate = validate;
    }

    public String getFromAddress() {
        return fromAddress;
    }

    public void setFromAddress(String fromAddress) {
        this.fromAddress = fromAddress;
    }

    public String getToAddress() {
        return toAddress;
    }

    public void setToAddress(String toAddress) {
        this.toAddress = toAddress;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
