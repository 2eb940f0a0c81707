/*
 * Provides the shared command path for virtual cards: every command variant ends in
 * command(byte[]), which checks the closed flag and passes the bytes to the native soft-card
 * library. Only the response length reported by the library is copied back to the caller. The
 * hex-string variants strip whitespace, decode the header and the data, and build a command from
 * the header, optional length-prefixed data and an optional Le byte. Closing only sets a flag, so
 * any later command throws with code -3.
 */
package com.selratro.ccks.vcard;

import com.selratro.ccks.exceptions.SecurityLibExecption;
import com.selratro.ccks.utils.ArrayUtils;
import com.selratro.ccks.utils.Hex;
import com.selratro.ccks.vcard.jna.ISoftCard;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.IntByReference;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AbstractVC implements VC{
	protected static ISoftCard sc = ISoftCard.INSTANCE;
	private AtomicBoolean isClosed = new AtomicBoolean(false);
	
	private void checkClosed() throws SecurityLibExecption{
		if(isClosed.get()){
			throw new SecurityLibExecption("vc closed.", -3);
		}
	}

	@Override
	public void close() throws IOException {
		isClosed.set(true);
	}

	@Override
	public byte[] command(byte[] cmd, int sf, int len) throws SecurityLibExecption {
		return command(ArrayUtils.subarray(cmd, sf, sf+len));
	}
	
	@Override
	public byte[] command(byte[] cmd) throws SecurityLibExecption {
		checkClosed();
		// The native call gets the buffer capacity through outlen and writes the real response
		// length back into it; that length sets the size of the returned array.
		byte[] res = new byte[384];
		IntByReference outlen = new IntByReference(res.length);
		int ret = sc.command_proxy(cmd, cmd.length, res, outlen.getPointer());
		if(ret!=0){
			throw new SecurityLibExecption("virtual card command failed.", ret);
		}
		byte[] r = new byte[outlen.getValue()];
		System.arraycopy(res, 0, r, 0, outlen.getValue());
		return r;
	}

	@Override
	public byte[] command(int Le,String Cla, String... hexdata) throws SecurityLibExecption {
		StringBuilder sb = new StringBuilder();
		for(String p : hexdata){
			for(char ch : p.toCharArray()){
				// Spaces, line feeds and tabs are dropped, so callers may group hex digits freely,
				// across several strings if they like.
				if(ch!=0x020 
						&& ch!=0x00A
						&& ch!=0x009){
					sb.append(ch);
				}
			}
		}
		byte[] r = Hex.decodeHex(Cla.toCharArray());
		byte[] data= Hex.decodeHex(sb.toString().toCharArray());
		// Example: a Cla that decodes to 4 bytes, 2 data bytes and Le 0 give 4 + (2+1) + 1 = 8
		// bytes. Le of -1, as passed by command(String, String...), or any Le above 0xFF adds no
		// trailing byte.
		byte[] command = new byte[r.length+((data.length>0)?data.length+1:0)+((Le>=0&&Le<=0xFF)?1:0)];
		System.arraycopy(r, 0, command, 0, r.length);
		if(data.length>0){
			command[r.length] = (byte)(0x0FF & data.length);
			System.arraycopy(data, 0, command, r.length+1, data.length);
		}
		if(Le>=0&&Le<=0xFF){
			command[command.length-1] = (byte)(0x0FF & Le);
		}
		return command(command);
	}

	@Override
	public byte[] command(String Cla, String... data) throws SecurityLibExecption {
		return command(-1,Cla,data);
	}

	@Override
	public Pointer getCtx() {
		return null;
	}
}
