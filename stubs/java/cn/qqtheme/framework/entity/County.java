/* Stand-in for AndroidPicker (cn.qqtheme.framework, not served by any registry): a district. */
package cn.qqtheme.framework.entity;

public class County extends Area {
}
