package com.selratro.ccks.vcard;

import com.selratro.ccks.exceptions.SecurityLibExecption;
import com.sun.jna.Pointer;

import java.io.Closeable;

/**
 * Contract for a store of named files tied to a user id. It is a Closeable, so it can be used in
 * try-with-resources. getCtx exposes the native handle.
 */
public interface Container extends Closeable {
	
	/**
	 * userId of container
	 * @return
	 */
	String getUserId();
	
	/**
	 * check if contains file.
	 * @param fileName file Name.
	 * @return
	 */
	boolean containsFile(String fileName);
	
	/**
	 * add file.
	 * @param fileName file Name.
	 * @param data data of file.
	 * @param fo offset.
	 * @param fl length.
	 */
	void addFile(String fileName, byte[] data, int fo, int fl) throws SecurityLibExecption;
	
	/**
	 * add file.
	 * @param fileName file Name.
	 * @param data data of file.
	 */
	void addFile(String fileName, byte[] data) throws SecurityLibExecption;
	
	/**
	 * get file
	 * @param password.
	 * @param Le data length.
	 * @return.
	 */
	ContainerFile getFile(String password, int Le) throws SecurityLibExecption;
	
	/**
	 * update file status
	 * @param status.
	 * @param flag.
	 * @param data.
	 * @return
	 * @throws SecurityLibExecption
	 */
	boolean updateFileStatus(String status,long flag,byte[] data) throws SecurityLibExecption;
	
	/**
	 * get files name.
	 * @return
	 */
	String[] getFiles() throws SecurityLibExecption;
	
	/**
	 * erase this container.
	 */
	void erase();
	
	/**
	 * delete file
	 * @param fileName
	 */
	boolean removeFile(String fileName);
	
	/**
	 * getStatus
	 * @return
	 */
	int getStatus();
	
	/**
	 * getId
	 * @return
	 */
	int getId();
	/**
	 * get handle pointer in native.
	 * @return
	 */
	Pointer getCtx();
	
}
