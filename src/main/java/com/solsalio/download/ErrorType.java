/*
 * Kinds of download error a task records; ErrorCheckThread branches on SdcardError.
 */
package com.solsalio.download;

enum ErrorType
{
  None, 
  EnviromentError, 
  SdcardError;
}
