package com.cyvaza.education.orders;

import org.junit.Test;

public class ExploreTest extends OrdersBase {
    @Test
    public void explore() throws Exception {
        logIn("1");
        d.cameraPicture(picture());
        System.out.println(start("camare.TakePhoteActivity", "class_id", "1", "class_name", "小学", "gradle_id", "12", "gradle_name", "二年级", "subject_id", "102", "subject_name", "数学"));
        System.out.println(d.screen());
        System.out.println(d.drag("vCrop", 0, 40));
        System.out.println(d.tap("tvCrop"));
        System.out.println(d.screen());
        System.out.println(d.tap("tvSave"));
        System.out.println(d.tap("tvMoney"));
        System.out.println(d.tap("确定"));
        System.out.println(d.tap("tvTitle"));
        System.out.println(d.screen());
        System.out.println(d.tap("求解题思路"));
        System.out.println(d.type("tvContent", "3/4+1/6=?"));
        System.out.println(d.tap("tvSave"));
        System.out.println(d.screen());
        System.out.println(d.tap("btnSelect"));
        System.out.println(d.screen());
    }
}
