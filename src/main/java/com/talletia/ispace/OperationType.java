/*
 * Kinds of file operation; Clipboard stores one as its pending operation.
 */
package com.talletia.ispace;

public enum OperationType {

	COPY, MOVE,DOWNLOAD,RENAME,DELE,CACNEL,CREATE,NULL

}
