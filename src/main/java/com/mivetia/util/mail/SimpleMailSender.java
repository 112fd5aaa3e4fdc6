/*
 * Sends one plain-text mail over SMTP using a MailSenderInfo. It builds a JavaMail session from
 * the info's properties and adds a password authenticator only when validation is on. It then
 * fills in sender, a single recipient, subject, date and body in UTF-8, and sends the message. The
 * outcome is returned as a boolean instead of being thrown.
 */
package com.mivetia.util.mail;

import java.util.Date;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * 通过SMTP发送纯文本邮件
 */
public class SimpleMailSender {

    /**
     * 发送成功返回true
     */
    public boolean sendTextMail(final MailSenderInfo mailInfo) {
        Authenticator authenticator = null;
        if (mailInfo.isValidate()) {
            // The authenticator reads the user name and password from mailInfo only when the
            // session asks for them, so it uses the values held at that moment.
            authenticator = new Authenticator() {
                @Override
                protected PasswordAuthentication getPasswordAuthentication() {
                    return new PasswordAuthentication(mailInfo.getUserName(), mailInfo.getPassword());
                }
            };
        }
        Session session = Session.getInstance(mailInfo.getProperties(), authenticator);
        try {
            MimeMessage mailMessage = new MimeMessage(session);
            mailMessage.setFrom(new InternetAddress(mailInfo.getFromAddress()));
            mailMessage.setRecipient(Message.RecipientType.TO, new InternetAddress(mailInfo.getToAddress()));
            mailMessage.setSubject(mailInfo.getSubject(), "UTF-8");
            mailMessage.setSentDate(new Date());
            mailMessage.setText(mailInfo.getContent(), "UTF-8");
            Transport.send(mailMessage);
            return true;
        } catch (MessagingException e) {
            e.printStackTrace();
        }
        return false;
    }
}
