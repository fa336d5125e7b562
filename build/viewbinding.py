#!/usr/bin/env python3
"""Writes the view-binding classes for src/main/res/layout/*.xml, as Android's build does:
com.norletor.phonekeyboard.databinding.<LayoutName>Binding, one field per view with an id.
A layout whose root says tools:viewBindingIgnore="true" gets none.
Usage: viewbinding.py <res dir> <output source dir>"""
import os
import re
import sys
import xml.etree.ElementTree as ET

ANDROID = '{http://schemas.android.com/apk/res/android}'
TOOLS = '{http://schemas.android.com/tools}'
PACKAGE = 'com.norletor.phonekeyboard'
VIEW_PACKAGE = {'View': 'android.view', 'ViewStub': 'android.view', 'SurfaceView': 'android.view',
                'TextureView': 'android.view', 'WebView': 'android.webkit'}


def camel(name, upper):
    parts = [p for p in re.split(r'[_.]', name) if p]
    s = ''.join(p[0].upper() + p[1:] for p in parts)
    return s if upper else s[0].lower() + s[1:]


def view_class(el):
    tag = el.get('class') if el.tag == 'view' else el.tag
    return tag if '.' in tag else VIEW_PACKAGE.get(tag, 'android.widget') + '.' + tag


def view_id(el):
    v = el.get(ANDROID + 'id')
    return v.split('/', 1)[1] if v and v.startswith('@+id/') or v and v.startswith('@id/') else None


def main(res, out):
    layouts = os.path.join(res, 'layout')
    if not os.path.isdir(layouts):
        return
    dest = os.path.join(out, *PACKAGE.split('.'), 'databinding')
    os.makedirs(dest, exist_ok=True)
    for f in sorted(os.listdir(layouts)):
        if not f.endswith('.xml'):
            continue
        root = ET.parse(os.path.join(layouts, f)).getroot()
        if root.get(TOOLS + 'viewBindingIgnore') == 'true':
            continue
        name = camel(f[:-4], True) + 'Binding'
        merge = root.tag == 'merge'
        root_type = 'android.view.View' if merge else view_class(root)
        fields = []  # (field, type, id, include)
        root_id = None if merge else view_id(root)

        def walk(el):
            for c in el:
                if c.tag in ('requestFocus', 'tag', 'fragment'):
                    continue
                i = view_id(c)
                if c.tag == 'include':
                    if i:
                        lay = c.get('layout').split('/', 1)[1]
                        fields.append((camel(i, False), PACKAGE + '.databinding.' + camel(lay, True) + 'Binding', i, True))
                    continue
                if i:
                    fields.append((camel(i, False), view_class(c), i, False))
                walk(c)
        walk(root)
        L = ['// Written by build/viewbinding.py from res/layout/%s.' % f,
             'package %s.databinding;' % PACKAGE, '',
             'import android.view.LayoutInflater;', 'import android.view.View;', 'import android.view.ViewGroup;',
             'import androidx.annotation.NonNull;', 'import androidx.annotation.Nullable;',
             'import androidx.viewbinding.ViewBinding;', 'import androidx.viewbinding.ViewBindings;',
             'import %s.R;' % PACKAGE, '',
             'public final class %s implements ViewBinding {' % name,
             '  @NonNull private final %s rootView;' % root_type]
        if root_id:
            L.append('  @NonNull public final %s %s;' % (root_type, camel(root_id, False)))
        for fld, typ, _, _ in fields:
            L.append('  @NonNull public final %s %s;' % (typ, fld))
        params = ['@NonNull %s rootView' % root_type] + (['@NonNull %s %s' % (root_type, camel(root_id, False))] if root_id else []) \
            + ['@NonNull %s %s' % (t, n) for n, t, _, _ in fields]
        L.append('  private %s(%s) {' % (name, ', '.join(params)))
        L.append('    this.rootView = rootView;')
        if root_id:
            L.append('    this.%s = %s;' % ((camel(root_id, False),) * 2))
        for n, _, _, _ in fields:
            L.append('    this.%s = %s;' % (n, n))
        L += ['  }', '', '  @Override @NonNull public %s getRoot() { return rootView; }' % root_type, '']
        if merge:
            L += ['  @NonNull public static %s inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {' % name,
                  '    inflater.inflate(R.layout.%s, parent);' % f[:-4],
                  '    return bind(parent);', '  }', '']
        else:
            L += ['  @NonNull public static %s inflate(@NonNull LayoutInflater inflater) {' % name,
                  '    return inflate(inflater, null, false);', '  }', '',
                  '  @NonNull public static %s inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {' % name,
                  '    View root = inflater.inflate(R.layout.%s, parent, false);' % f[:-4],
                  '    if (attachToParent) parent.addView(root);',
                  '    return bind(root);', '  }', '']
        L.append('  @NonNull public static %s bind(@NonNull View rootView) {' % name)
        args = ['(%s) rootView' % root_type] + (['(%s) rootView' % root_type] if root_id else [])
        for n, t, i, inc in fields:
            L.append('    View %sView = ViewBindings.findChildViewById(rootView, R.id.%s);' % (n, i))
            L.append('    if (%sView == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.%s));' % (n, i))
            args.append('%s.bind(%sView)' % (t, n) if inc else '(%s) %sView' % (t, n))
        L.append('    return new %s(%s);' % (name, ', '.join(args)))
        L += ['  }', '}', '']
        with open(os.path.join(dest, name + '.java'), 'w') as o:
            o.write('\n'.join(L))


if __name__ == '__main__':
    main(sys.argv[1], sys.argv[2])
