/*
 * Reads three UTF-8 asset text files into lists of Province, City and County beans. Each loader
 * skips the first line and splits every other line on the full-width comma "，". It then maps the
 * fields by position: province id and name; province id, city id and name; province id, city id,
 * county id and name. The shared ids are what link counties to cities and cities to provinces. On
 * any error a loader returns the rows parsed so far and reports the failure only as a stack trace.
 */
package com.obvalio.yiwandian.util;

import android.content.Context;

import com.obvalio.yiwandian.bean.City;
import com.obvalio.yiwandian.bean.County;
import com.obvalio.yiwandian.bean.Province;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：地址数据加载
 */
public final class AreaDataLoader {
    private Context context ;

    public AreaDataLoader(Context context) {
        this.context=context;
    }
    /**
     * 描述：加载省级列表
     */
    public List loadProvinces() {
        List list = new ArrayList();
        try {
            //读取province.txt文件得到所有的数据，跳过首行
            java.io.InputStream fis = context.getResources ().getAssets ().open("province.txt");
            // Decoded as UTF-8 because the field separator is a non-ASCII character.
            InputStreamReader isr = new InputStreamReader(fis,"UTF-8");
            BufferedReader br = new BufferedReader(isr);
            LineNumberReader lnr = new LineNumberReader(br);
            String linestr = null;
            int line = 0;
            while((linestr = lnr.readLine())!=null) {
                // The counter only serves to skip the first line; it is never read again.
                if(line==0) {
                    line++;
                    continue;
                }
                line++;
                Province province  = new Province();
                // Only the full-width comma splits: "A，B" gives id A and name B. A line "A,B"
                // gives one element, so strArr[1] throws, the catch below ends the loop, and the
                // list holds only the earlier rows.
                String [] strArr = linestr.split("，");

                province.setProvinceId(strArr[0]);
                province.setProvinceName(strArr[1]);

                list.add(province);
            }
            lnr.close();
            br.close();
            isr.close();
            fis.close();
        } catch (final Exception e) {
            // An exception leaves the rows parsed so far in the list; a missing asset file gives
            // an empty list.
            e.printStackTrace();
        } catch (final Throwable t) {
        }
        return list;
    }

    /**
     * 描述：加载市级的行政区域列表
     */
    public List loadCities() {
        List list = new ArrayList();
        try {
            //读取city.txt文件得到所有的数据，跳过首行
            java.io.InputStream fis = context.getResources ().getAssets ().open("city.txt");
            InputStreamReader isr = new InputStreamReader(fis,"UTF-8");
            BufferedReader br = new BufferedReader(isr);
            LineNumberReader lnr = new LineNumberReader(br);
            String linestr = null;
            int line = 0;
            while((linestr = lnr.readLine())!=null) {
                if(line==0) {
                    line++;
                    continue;
                }
                line++;

                City city  = new City();
                // City lines need at least three fields; any extra fields are ignored.
                String [] strArr = linestr.split("，");

                city.setProvinceId(strArr[0]);
                city.setCityId(strArr[1]);
                city.setCityName(strArr[2]);

                list.add(city);
            }
            lnr.close();
            br.close();
            isr.close();
            fis.close();
        } catch (final Exception e) {
            e.printStackTrace();
        } catch (final Throwable t) {
        }
        return list;
    }

    /**
     * 描述：加载县级行政区域列表
     */
    public List loadCounties() {
        List list = new ArrayList();
        try {
            //读取county.txt文件得到所有的数据，跳过首行
            java.io.InputStream fis = context.getResources ().getAssets ().open("county.txt");
            InputStreamReader isr = new InputStreamReader(fis,"UTF-8");
            BufferedReader br = new BufferedReader(isr);
            LineNumberReader lnr = new LineNumberReader(br);
            String linestr = null;
            int line = 0;
            while((linestr = lnr.readLine())!=null) {
                if(line==0) {
                    line++;
                    continue;
                }
                line++;

                County county  = new County();
                // split drops trailing empty strings, so "a，b，c，" yields three elements and
                // strArr[3] throws, ending the load.
                String [] strArr = linestr.split("，");
                county.setProvinceId(strArr[0]);
                county.setCityId(strArr[1]);
                county.setCountyId(strArr[2]);
                county.setCountyName(strArr[3]);
                list.add(county);
            }
            lnr.close();
            br.close();
            isr.close();
            fis.close();
        } catch (final Exception e) {
            e.printStackTrace();
        } catch (final Throwable t) {
        }

        return list;
    }

}
