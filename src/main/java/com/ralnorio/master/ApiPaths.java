/*
 * Groups route strings by screen area. Each nested interface builds its entries from its own ROOT
 * at compile time, so changing a ROOT renames every path under it. Entries are relative and have
 * no leading slash.
 */
package com.ralnorio.master;

public interface ApiPaths {

    interface HomePaths {
        String ROOT = "home";
        String RECOMMEND = ROOT + "/recommend";
        /**
         * TAB_0 and TAB_1 add a tab query parameter to ROOT instead of a sub-path, giving for
         * example "home?tab=1".
         */
        String TAB_0 = ROOT + "?tab=0";
        String TAB_1 = ROOT + "?tab=1";
    }

    interface MasterPaths {
        String ROOT = "master";
        String ADD = ROOT + "/add";
        String ADD_LIST = ROOT + "/add/list";
        String SEARCH = ROOT + "/search";
        String DETAIL = ROOT + "/detail";
    }

    interface ArticlePaths {
        String ROOT = "article";
        String DETAIL = ROOT + "/detail";
    }

    interface UserPaths {
        String ROOT = "user";
        String COLLECT = ROOT + "/collect";
        String MESSAGE = ROOT + "/message";
        String KEFU = ROOT + "/kefu";
        String FIND_PASSWORD = ROOT + "/find_password";
        String MODIFY_PASSWORD = ROOT + "/modify_password";
    }

    interface SetPaths {
        String ROOT = "set";
        String ACCOUNT = ROOT + "/account";
    }

}
