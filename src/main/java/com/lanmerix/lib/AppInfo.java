/*
 * Holds an app's label, package id and version fields, and marks it unsafe when its label or
 * package id contains any substring from a fixed set.
 */
package com.lanmerix.lib;

public class AppInfo {
	 
    // 应用程序的名字
    public String appName = "";    
    // 应用程序的包
    public String packageName = "";    
    // 应用程序的版本
    public String versionName = "";    
    // 应用程序的版本号
    public int versionCode = 0;
    
    /**
     * Starts true and is only ever set to false, so after one match every later call returns
     * false, even if the fields change.
     */
    boolean isSafe = true;
    
    public void print() {
    }
    
    /**
     * Every test runs with no early return, and a single match is enough. Matching is
     * case-sensitive. The fields default to empty strings so contains works, but a field set to
     * null throws.
     */
    public boolean IsSafe() {
    	if (appName.contains("八门神器"))
    	{
    		isSafe = false;
    	}
    	
    	if (packageName.contains("com.mc.sq"))
    	{
    		isSafe = false;
    	}
    	
    	if (appName.contains("烧饼启动器"))
    	{
    		isSafe = false;
    	}
    	
    	if (appName.contains("烧饼修改器"))
    	{
    		isSafe = false;
    	}
    	
    	if (packageName.contains("com.sb.secret"))
    	{
    		isSafe = false;
    	}
    	
    	if (appName.contains("gamekiller"))
    	{
    		isSafe = false;
    	}
    	
    	if (packageName.contains("gamecheater"))
    	{
    		isSafe = false;
    	}
    	
    	if (packageName.contains("gamehack"))
    	{
    		isSafe = false;
    	}
    	
    	if (appName.contains("手机游侠"))
    	{
    		isSafe = false;
    	}
    	
    	if (packageName.contains("com.saitsoft.gamecheater"))
    	{
    		isSafe = false;
    	}
    	
    	if (appName.contains("泡椒游侠"))
    	{
    		isSafe = false;
    	}
    	
    	if (appName.contains("葫芦侠"))
    	{
    		isSafe = false;
    	}
    	
    	if (packageName.contains("com.huluxia.gametools"))
    	{
    		isSafe = false;
    	}
    	
    	if (appName.contains("泡椒修改器"))
    	{
    		isSafe = false;
    	}
    	
    	if (packageName.contains("com.paojiao.youxia"))
    	{
    		isSafe = false;
    	}
    	
    	if (appName.contains("虫虫助手"))
    	{
    		isSafe = false;
    	}
    	
    	return isSafe;
    }
 
}
