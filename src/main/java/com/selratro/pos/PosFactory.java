/*
 * Creates opened POS objects. Each factory method builds an implementation, calls the matching
 * open overload and returns the instance. If open throws SoftPosException, the method prints the
 * stack trace and returns null. Callers must therefore check for null before use, because a
 * returned object is one whose open completed without throwing.
 */
package com.selratro.pos;

import com.selratro.ccks.SE;
import com.selratro.pos.card.operator.CardInterface;
import com.selratro.pos.card.operator.CommandSender;
import com.selratro.pos.entities.enums.PosTerminalContains;
import com.selratro.pos.entities.enums.StandardsEnum;
import com.selratro.pos.exceptions.SoftPosException;
import com.selratro.pos.virtual.MacVerifyingPosImpl;
import com.selratro.pos.virtual.PosOperatorImpl;
import com.selratro.pos.virtual.VisualPosImpl;

public class PosFactory {

    /**
     * Wraps a CommandSender in a PosOperatorImpl and opens it with the reader SE, the
     * PosTerminalContains value and two strings, in that order.
     */
    @Deprecated
    public static IPosOperator getPos(StandardsEnum standard, CommandSender commandSender, SE readerSe, PosTerminalContains fixedSignatureParam, String encryptHost, String pkrCert)
    {
        PosOperatorImpl posOperator = new PosOperatorImpl(standard, commandSender);

        try {
            posOperator.open(readerSe, fixedSignatureParam, encryptHost, pkrCert);
        } catch (SoftPosException e) {
            e.printStackTrace();
            // The failure is not rethrown, so null is the caller's only sign that open failed.
            return null;
        }

        return posOperator;
    }

    @Deprecated
    public static MacVerifyingPos getMacPos(StandardsEnum standard, SE readerSe, PosTerminalContains fixedSignatureParam, String encryptHost, String macSePath)
    {
        // The standard goes into the constructor; open below receives only the SE and the path and
        // parameter values.
        MacVerifyingPosImpl macVerifyingPos = new MacVerifyingPosImpl(standard);

        try {
            macVerifyingPos.open(readerSe, fixedSignatureParam, encryptHost, macSePath);
        } catch (SoftPosException e) {
            e.printStackTrace();
            return null;
        }

        return macVerifyingPos;
    }

    /**
     * Opens with a single reader SE; the overload below also takes a CPU card SE.
     */
    public static MacVerifyingPos getMacPos(StandardsEnum standard, SE readerSe, String dvn007Path, String fixedPath)
    {
        MacVerifyingPosImpl macVerifyingPos = new MacVerifyingPosImpl(standard);

        try {
            macVerifyingPos.open(readerSe, dvn007Path, fixedPath);
        } catch (SoftPosException e) {
            e.printStackTrace();
            return null;
        }

        return macVerifyingPos;
    }

    /**
     * Uses the two-SE open overload, passing the reader SE first and the CPU SE second.
     */
    public static MacVerifyingPos getMacPos(StandardsEnum standard, SE readerSe, SE cpuSe, String dvn007Path, String fixedPath)
    {
        MacVerifyingPosImpl macVerifyingPos = new MacVerifyingPosImpl(standard);

        try {
            macVerifyingPos.open(readerSe, cpuSe, dvn007Path, fixedPath);
        } catch (SoftPosException e) {
            e.printStackTrace();
            return null;
        }

        return macVerifyingPos;
    }

    /**
     * Unlike the other getVirtualPos overloads, this one opens with a reader SE;
     * PosTerminalContains and the two strings follow in the same order as open declares them.
     */
    public static VisualPos getVirtualPos(StandardsEnum standard, CardInterface cardInterface, SE readerSe, PosTerminalContains fixedSignatureParam, String encryptHost, String pkrCert)
    {
        VisualPosImpl visualPos = new VisualPosImpl(standard, cardInterface);

        try {
            visualPos.open(readerSe, fixedSignatureParam, encryptHost, pkrCert);
        } catch (SoftPosException e) {
            e.printStackTrace();
            return null;
        }

        return visualPos;
    }

    /**
     * No standard is passed here, unlike the overload below; VisualPos.setStandard can set one
     * afterwards.
     */
    public static VisualPos getVirtualPos(CardInterface cardInterface, PosTerminalContains dvn007, String fixedPath)
    {
        VisualPosImpl visualPos = new VisualPosImpl(cardInterface);

        try {
            visualPos.open(dvn007, fixedPath);
        } catch (SoftPosException e) {
            e.printStackTrace();
            return null;
        }

        return visualPos;
    }

    public static VisualPos getVirtualPos(StandardsEnum standard, CardInterface cardInterface, PosTerminalContains dvn007, String fixedPath)
    {
        VisualPosImpl visualPos = new VisualPosImpl(standard, cardInterface);

        try {
            visualPos.open(dvn007, fixedPath);
        } catch (SoftPosException e) {
            e.printStackTrace();
            return null;
        }

        return visualPos;
    }
}
