package com.a.a.result;

/**
 * 返回数据的格式
 */
public enum ResultType {
	ResultType_Xml, //XML格式
	ResultType_Json//JSON格式
}
